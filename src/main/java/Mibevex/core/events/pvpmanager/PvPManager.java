/*
 * When the pvp-enabled config flag is false, cancels every entity-on-entity damage event whose
 * victim is a player. This blocks damage from mobs as well as damage from other players.
 */
package Mibevex.core.events.pvpmanager;

import Mibevex.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PvPManager implements Listener {
	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		Entity player = event.getEntity();
		if(player instanceof Player && !Main.getInstance().getConfig().getBoolean("pvp-enabled")) {
			event.setCancelled(true);
		}
	}
}
