// Stand-in for the Bukkit API: the materials the plugin and the stand-in server use, with their 1.8 ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), CHEST(54), ENDER_CHEST(130), EMERALD_BLOCK(133), TRAPPED_CHEST(146), REDSTONE_BLOCK(152),
	HOPPER(154), STAINED_GLASS_PANE(160), BOW(261), IRON_SWORD(267), PAPER(339), INK_SACK(351), BED(355), COOKED_BEEF(364),
	FIREBALL(385), BOOK_AND_QUILL(386), EMERALD(388), MAP(395), SKULL_ITEM(397), ENCHANTED_BOOK(403), PRISMARINE_SHARD(409);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
