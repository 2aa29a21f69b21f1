/*
 * Sends a message formatted as a blue "prefix>" tag followed by gray text. Java picks the Player
 * overload for Player arguments, and it formats identically.
 */
package Mibevex.core.util;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UtilMessage {
	public static void message(CommandSender sender, String prefix, String message) {
		String msg  = ChatColor.BLUE + prefix + "> " + ChatColor.GRAY + message;
		sender.sendMessage(msg);
	}
	public static void message(Player caller, String prefix, String message) {
		String msg  = ChatColor.BLUE + prefix + "> " + ChatColor.GRAY + message;
		caller.sendMessage(msg);
	}
}
