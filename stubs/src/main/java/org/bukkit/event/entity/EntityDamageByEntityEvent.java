// Stand-in for the Bukkit API: an entity is about to take damage from another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * No getDamager here, unlike Bukkit.
 */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity damagee, DamageCause cause) {
		super(damagee, cause);
	}
}
