/*
 * On join, rewrites a player's stored rank value CLN_MODERATOR to CLANS_MOD and saves the data, so
 * later reads see only the new rank name. Other rank values are left untouched.
 */
package Mibevex.core.events.temp;

import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ClansModTemp implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		PlayersDataCF pd = PlayerData.dataMap.get(player.getUniqueId());
		if (pd.get().getString("player.rank").equals("CLN_MODERATOR")) {
			pd.get().set("player.rank", "CLANS_MOD");
			pd.save();
		}
	}
}
