/*
 * Toggles a server-wide chat silence kept in Main's static silenceEnabled and silenceTime fields.
 * A call while a silence is in force lifts it. Otherwise, a call with no arguments silences chat
 * indefinitely, and a call with a number silences it for that many seconds. Players need the ADMIN
 * rank; non-player senders always pass.
 */
package Mibevex.core.chat.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.FormatNumber;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SilenceCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player && !Rank.hasRank((Player) sender, Rank.ADMIN)) {
			sender.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}

		// A silence counts as in force when it is enabled and either indefinite (silenceTime -1)
		// or Main.isSilenced() reports true. An enabled timed silence for which isSilenced() is
		// false falls through and gets replaced by the new one.
		if (Main.silenceEnabled && (Main.silenceTime == -1 || Main.isSilenced())) {
			Main.silenceEnabled = false;
			Bukkit.broadcastMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat is no longer silenced.");
			return false;
		}

		if (args.length == 0) {
			Main.silenceTime = -1;
			Main.silenceEnabled = true;
			Bukkit.broadcastMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat has been silenced.");
			return false;
		}

		long seconds;
		try {
			seconds = Long.parseLong(args[0]);
		} catch (NumberFormatException e) {
			UtilMessage.message(sender, "Chat", "Invalid Integer: " + ChatColor.YELLOW + args[0]);
			return false;
		}
		// silenceTime becomes an absolute end time in epoch milliseconds, so "/silence 60" at time
		// T stores T + 60000.
		Main.silenceTime = System.currentTimeMillis() + seconds * 1000;
		Main.silenceEnabled = true;
		Bukkit.broadcastMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat has been silenced for " + ChatColor.GREEN + FormatNumber.MakeStr(seconds * 1000, 1) + ChatColor.GRAY + ".");
		return false;
	}
}
