/*
 * Cancels item pickups and drops when the allow-item-pickup or allow-item-drop config flag,
 * respectively, is false. Players in creative mode are never blocked by these checks.
 */
package Mibevex.core.events.items;

import Mibevex.Main;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ItemPickup implements Listener {
	
	@EventHandler
	public void itemPickup(PlayerPickupItemEvent event) {
		if(!Main.getInstance().getConfig().getBoolean("allow-item-pickup") && event.getPlayer().getGameMode() != GameMode.CREATIVE) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void itemDrop(PlayerDropItemEvent event) {
		if(!Main.getInstance().getConfig().getBoolean("allow-item-drop") && event.getPlayer().getGameMode() != GameMode.CREATIVE) {
			event.setCancelled(true);
		}
	}

}
