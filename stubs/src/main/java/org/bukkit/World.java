// Stand-in for the Bukkit API: a world.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	Location getSpawnLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
