/*
 * Broadcasts the joined arguments server-wide in aqua after the sender's bold name. Players need
 * the moderator rank to use it; non-player senders always can.
 */
package Mibevex.core.chat.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadcastCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only Player senders are rank-checked against MODERATOR. The denial text names the rank
		// as "MOD".
		if (sender instanceof Player && !Rank.hasRank((Player) sender, Rank.MODERATOR)) {
			sender.sendMessage(NoPerms.sendNoPerm("MOD"));
			return false;
		}

		// An empty message is refused, so a bare name line is never broadcast.
		if (args.length == 0) {
			UtilMessage.message(sender, "Broadcast", "Usage: /s <message>");
			return false;
		}

		Bukkit.broadcastMessage(ChatColor.AQUA + "" + ChatColor.BOLD + sender.getName() + " " + ChatColor.AQUA + String.join(" ", args));
		return false;
	}
}
