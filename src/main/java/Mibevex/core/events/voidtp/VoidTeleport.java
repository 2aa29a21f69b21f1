/*
 * Sends any player whose Y coordinate drops below 0 to a spawn point read from the plugin config,
 * and exposes that teleport as a static method for other callers.
 */
package Mibevex.core.events.voidtp;

import Mibevex.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class VoidTeleport implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		// This runs on every move event, so the cheap height check comes first: at Y = -0.5 the
		// player is teleported, at Y = 0 the method returns.
		if(player.getLocation().getY() >= 0) return;
		
		teleportSpawn(player);
	}
	
	public static void teleportSpawn(Player player) {
		World world = Bukkit.getServer().getWorld(Main.getInstance().getConfig().getString("main-world"));
		double spawnX = Main.getInstance().getConfig().getDouble("spawn-x-coordinate");
		double spawnY = Main.getInstance().getConfig().getDouble("spawn-y-coordinate");
		double spawnZ = Main.getInstance().getConfig().getDouble("spawn-z-coordinate");
	    float spawnPitch = Main.getInstance().getConfig().getInt("spawn-pitch");
	    float spawnYaw = Main.getInstance().getConfig().getInt("spawn-yaw");
	    
	    // Location takes yaw before pitch, so the order here is the reverse of the order the
	    // values were read.
	    player.teleport(new Location(world, spawnX, spawnY, spawnZ, spawnYaw, spawnPitch));
	}
}
