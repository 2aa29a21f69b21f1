/*
 * Sets the shared Main.chatDelay in seconds, then announces the new setting to everyone. ChatEvent
 * and MeCommand read this value to space out messages from players below TRAINEE. The console
 * skips the rank check.
 */
package Mibevex.core.chat.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatSlowCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player && !Rank.hasRank((Player) sender, Rank.ADMIN)) {
			sender.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}

		if (args.length == 0) {
			UtilMessage.message(sender, "Chat", "Usage: /chatslow <seconds>");
			return false;
		}

		try {
			// The field is written straight from the parse; on a non-numeric value the exception
			// fires before the assignment, so the previous delay stays.
			Main.chatDelay = Long.parseLong(args[0]);
		} catch (NumberFormatException e) {
			UtilMessage.message(sender, "Chat", "Invalid Integer: " + ChatColor.YELLOW + args[0]);
			return false;
		}

		// A delay of 0 makes the limit in the chat checks 0 ms, so a normal elapsed time is never
		// below it.
		if (Main.chatDelay == 0) {
			Bukkit.broadcastMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat is no longer slowed.");
		} else {
			Bukkit.broadcastMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat has been slowed to one message every " + ChatColor.YELLOW + Main.chatDelay + " seconds" + ChatColor.GRAY + ".");
		}
		return true;
	}
}
