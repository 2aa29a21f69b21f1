/*
 * Cancels every velocity change for players whose ignorevelocity preference is true in their
 * cached data.
 */
package Mibevex.core.prefs.exclusive.event;

import Mibevex.core.storage.PlayerData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;

public class IgnoreVelocity implements Listener {

	@EventHandler
	public void onVelocity(PlayerVelocityEvent event) {
		if (PlayerData.dataMap.get(event.getPlayer().getUniqueId()).get().getBoolean("player.prefs.exclusive.ignorevelocity")) {
			event.setCancelled(true);
		}
	}
}
