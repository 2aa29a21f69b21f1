// Stand-in for the Bukkit API: a player clicks a slot of the inventory open on screen.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private boolean cancel;
	private final InventoryView view;
	private final int slot;
	private final ClickType click;

	public InventoryClickEvent(InventoryView view, int slot, ClickType click) {
		this.view = view;
		this.slot = slot;
		this.click = click;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Inventory getClickedInventory() {
		// Slots past the top inventory give null in this stub, while Bukkit returns the player's
		// own bottom inventory for them.
		return slot >= 0 && slot < view.getTopInventory().getSize() ? view.getTopInventory() : null;
	}

	public ItemStack getCurrentItem() {
		Inventory clicked = getClickedInventory();
		return clicked == null ? null : clicked.getItem(slot);
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	/**
	 * The raw slot as it is, while Bukkit converts it to an index inside the clicked inventory.
	 */
	public int getSlot() {
		return slot;
	}

	public int getRawSlot() {
		return slot;
	}

	public ClickType getClick() {
		return click;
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
