// Stand-in for the Bukkit API: a stack of items with its meta.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return new MaterialData((byte) durability);
	}

	/** A copy of the meta, as Bukkit gives; null for air. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		return meta == null ? new Meta() : meta.clone();
	}

	/**
	 * Always true in this stub, so any meta is kept, while Bukkit returns false when the meta
	 * cannot apply to the item's type.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		ItemMeta m = getItemMeta();
		String s = type + " x" + amount;
		if (m != null && m.hasDisplayName()) {
			s += " \"" + m.getDisplayName() + "\"";
		}
		if (m != null && m.hasLore()) {
			s += " " + m.getLore();
		}
		return s;
	}

	private static class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;

		@Override
		public boolean hasDisplayName() {
			return displayName != null;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public boolean hasLore() {
			return lore != null && !lore.isEmpty();
		}

		@Override
		public List<String> getLore() {
			return lore == null ? null : new ArrayList<String>(lore);
		}

		@Override
		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}

		@Override
		public ItemMeta clone() {
			Meta copy = new Meta();
			copy.displayName = displayName;
			copy.setLore(lore);
			return copy;
		}
	}
}
