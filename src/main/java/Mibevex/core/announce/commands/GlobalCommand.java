/*
 * Broadcasts the joined arguments to every player as a gold "Global>" line tagged with the
 * sender's name.
 */
package Mibevex.core.announce.commands;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlobalCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders skip the rank check, so only players need the ADMIN
		// rank.
		if (sender instanceof Player && !Rank.hasRank((Player) sender, Rank.ADMIN)) {
			sender.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}

		if (args.length == 0) {
			UtilMessage.message(sender, "Global", "Usage: /global <message>");
			return false;
		}

		// String.join puts single spaces back between the words split from the command line.
		Bukkit.broadcastMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Global> " + ChatColor.YELLOW + sender.getName() + ": " + ChatColor.WHITE + String.join(" ", args));
		return false;
	}
}
