// Stand-in for CraftBukkit: a flat world that keeps the blocks set in it (air elsewhere).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CraftWorld implements World {
	private final String name;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	public boolean storm;

	public CraftWorld(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getSpawnLocation() {
		// A fixed point in this stub, while Bukkit returns the world's stored spawn, which
		// setSpawnLocation can move.
		return new Location(this, 0.5, 64, 0.5);
	}

	/**
	 * Plays nothing in this stub, while CraftBukkit plays the sound in the world at the location.
	 */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	@Override
	public Block getBlockAt(final int x, final int y, final int z) {
		final String key = x + "," + y + "," + z;
		return new Block() {
			@Override
			public Material getType() {
				Material type = blocks.get(key);
				return type == null ? Material.AIR : type;
			}

			@Override
			public void setType(Material type) {
				if (type == Material.AIR) {
					blocks.remove(key);
				} else {
					blocks.put(key, type);
				}
			}

			@Override
			public boolean setTypeId(int type) {
				setType(Material.getMaterial(type));
				return true;
			}

			@Override
			public Location getLocation() {
				return new Location(CraftWorld.this, x, y, z);
			}
		};
	}
}
