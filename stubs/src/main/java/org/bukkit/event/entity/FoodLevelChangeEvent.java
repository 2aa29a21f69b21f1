// Stand-in for the Bukkit API: a human entity's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

/**
 * No food level here, unlike Bukkit.
 */
public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private boolean cancel;

	public FoodLevelChangeEvent(HumanEntity what) {
		super(what);
	}

	@Override
	public HumanEntity getEntity() {
		return (HumanEntity) entity;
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
