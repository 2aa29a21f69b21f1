// Stand-in for the Bukkit API: a block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	void setType(Material type);

	@Deprecated
	boolean setTypeId(int type);

	Location getLocation();
}
