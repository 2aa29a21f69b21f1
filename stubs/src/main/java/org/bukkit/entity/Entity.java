// Stand-in for the Bukkit API: an entity (here, only players are entities).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();

	World getWorld();

	Vector getVelocity();

	void setVelocity(Vector velocity);

	boolean isOnGround();

	boolean teleport(Location location);

	Entity getVehicle();

	void setFallDistance(float distance);

	UUID getUniqueId();
}
