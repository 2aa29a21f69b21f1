/*
 * Tells a player where a named online player is by comparing the worlds the two are in.
 */
package Mibevex.core.locate;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Locate {
	
	public static void locatePlayer(Player player, String who) {
		Player players = Bukkit.getPlayer(who);
		// Null means no online player matched the name, so the raw name typed is echoed back.
		if(players == null) {
			player.sendMessage(ChatColor.BLUE + "Locate> " + ChatColor.GRAY + "Failed to locate [" + ChatColor.YELLOW + who + ChatColor.GRAY + "].");
			return;
		}
		
		
		World worldP = player.getWorld();
		World worldT = players.getWorld();
		
		// A shared world is reported as the same server; otherwise the target's world name is
		// given.
		if(worldP.equals(worldT)) {
			player.sendMessage(ChatColor.BLUE + "Locate> " + ChatColor.GRAY + "[" + ChatColor.YELLOW + players.getName() + ChatColor.GRAY + "] is in the same server!");
			return;
		}
		player.sendMessage(ChatColor.BLUE + "Locate> " + ChatColor.GRAY + "Located [" + ChatColor.YELLOW + players.getName() + ChatColor.GRAY + "] at " + ChatColor.BLUE + worldT.getName());
		
	}

}
