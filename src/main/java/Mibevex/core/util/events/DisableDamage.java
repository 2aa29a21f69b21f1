/*
 * Cancels fall damage to any entity when disable-fall-damage is true, reading the config on each
 * event so that a reloaded value applies.
 */
package Mibevex.core.util.events;

import Mibevex.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class DisableDamage implements Listener {

	@EventHandler
	public void onFall(EntityDamageEvent event) {
		if (event.getCause() == DamageCause.FALL && Main.getInstance().getConfig().getBoolean("disable-fall-damage")) {
			event.setCancelled(true);
		}
	}
}
