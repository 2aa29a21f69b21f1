/*
 * Moves players for teleport commands, either onto another online player or to typed coordinates.
 * Every name goes through find, which tells the caller about an unmatched name and returns null so
 * the public method stops. Every player-to-player move goes through move, which teleports first
 * and then messages according to who was moved.
 */
package Mibevex.core.teleport;

import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Teleport {

	public static void teleportToPlayer(Player player, String name) {
		Player target = find(player, name);
		if (target != null) {
			move(player, player, target);
		}
	}

	/**
	 * Each other online player is sent to the caller's location at the time of its own teleport.
	 */
	public static void teleportAllPlayers(Player player) {
		for (Player pl : Bukkit.getOnlinePlayers()) {
			if (!pl.equals(player)) {
				move(player, pl, player);
			}
		}
	}

	public static void playerToSelf(Player player, String name) {
		Player target = find(player, name);
		if (target != null) {
			move(player, target, player);
		}
	}

	public static void playerToPlayer(Player player, String from, String to) {
		Player a = find(player, from);
		// The from name is looked up first, so a bad from name gives one no-match message and the
		// to name is never looked up.
		if (a == null) return;
		Player b = find(player, to);
		if (b != null) {
			move(player, a, b);
		}
	}

	/**
	 * All three numbers are parsed before the teleport, so one bad value leaves the player in
	 * place; the four-argument Location sets yaw and pitch to 0.
	 */
	public static void playerToLoc(Player player, World world, String x, String y, String z) {
		try {
			player.teleport(new Location(world, Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z)));
			UtilMessage.message(player, "Teleport", "You teleported to " + ChatColor.YELLOW + x + ", " + y + ", " + z + ChatColor.GRAY + ".");
		} catch (NumberFormatException e) {
			UtilMessage.message(player, "Teleport", "Invalid Location [" + ChatColor.YELLOW + x + ", " + y + ", " + z + ChatColor.GRAY + "].");
		}
	}

	private static Player find(Player caller, String name) {
		Player target = Bukkit.getPlayer(name);
		if (target == null) {
			caller.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + name + ChatColor.GRAY + "].");
		}
		return target;
	}

	private static void move(Player caller, Player from, Player to) {
		from.teleport(to.getLocation());
		// A caller who moved themself gets one message; otherwise both the caller and the moved
		// player are told.
		if (from.equals(caller)) {
			UtilMessage.message(caller, "Teleport", "You teleported to " + ChatColor.YELLOW + to.getName() + ChatColor.GRAY + ".");
			return;
		}
		UtilMessage.message(caller, "Teleport", "You teleported " + ChatColor.YELLOW + from.getName() + ChatColor.GRAY + " to " + ChatColor.YELLOW + to.getName() + ChatColor.GRAY + ".");
		UtilMessage.message(from, "Teleport", ChatColor.YELLOW + caller.getName() + ChatColor.GRAY + " teleported you to " + ChatColor.YELLOW + to.getName() + ChatColor.GRAY + ".");
	}
}
