/*
 * On each join, loads or creates the joining player's data file into PlayerData.dataMap.
 */
package Mibevex.core.storage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class StorageManager implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		PlayerData.loadPlayer(p.getUniqueId(), p);
	}
}
