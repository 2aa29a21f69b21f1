// Stand-in for the Bukkit API: a living entity.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
	double getHealth();
}
