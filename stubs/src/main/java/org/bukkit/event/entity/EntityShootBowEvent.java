// Stand-in for the Bukkit API: a living entity shoots a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
	private boolean cancel;
	private final float force;

	/**
	 * Unlike Bukkit, no bow item or projectile is taken.
	 */
	public EntityShootBowEvent(LivingEntity shooter, float force) {
		super(shooter);
		this.force = force;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}

	public float getForce() {
		return force;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
