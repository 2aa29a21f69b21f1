// Stand-in for the Bukkit API: the kind of click in an inventory.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, CREATIVE;

	public boolean isRightClick() {
		return this == RIGHT || this == SHIFT_RIGHT;
	}

	public boolean isShiftClick() {
		return this == SHIFT_LEFT || this == SHIFT_RIGHT;
	}

	public boolean isCreativeAction() {
		return this == CREATIVE;
	}
}
