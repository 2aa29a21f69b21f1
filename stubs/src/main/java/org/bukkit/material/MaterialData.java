// Stand-in for the Bukkit API: an item's data value.
package org.bukkit.material;

public class MaterialData {
	/**
	 * No getData here, unlike Bukkit.
	 */
	private final byte data;

	public MaterialData(byte data) {
		this.data = data;
	}
}
