/*
 * Cancels every food level change, losses and gains alike, while the disable-hunger config flag is
 * true.
 */
package Mibevex.core.events.hunger;

import Mibevex.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class AntiHungerLoss implements Listener {

	@EventHandler
	public void onHunger(FoodLevelChangeEvent event) {
		if (Main.getInstance().getConfig().getBoolean("disable-hunger")) {
			event.setCancelled(true);
		}
	}
}
