/*
 * When the use-tablist config flag is true, sets a joining player's tab list name. It is a white
 * disguise name if their stored disguised state is true, and otherwise their rank prefix followed
 * by their real name in white.
 */
package Mibevex.core.events.hubmanager;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.storage.PlayerData;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TabList implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (!Main.getInstance().getConfig().getBoolean("use-tablist")) {
			return;
		}
		if (PlayerData.dataMap.get(player.getUniqueId()).get().getBoolean("player.disguised.state")) {
			player.setPlayerListName(ChatColor.WHITE + DisguiseManager.getDisguiseName(player));
		} else {
			// A test rank, when the player has one, takes precedence over the real rank for the
			// prefix.
			Rank rank = Rank.hasTestRank(player) ? Rank.getTestRank(player) : Rank.getRank(player);
			player.setPlayerListName(Rank.getPrefix(rank) + ChatColor.WHITE + player.getName());
		}
	}
}
