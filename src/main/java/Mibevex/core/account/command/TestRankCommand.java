/*
 * Admin-only command that passes the sender, a target name and a rank argument straight to
 * TestRank.testRank. Any parsing or validation of those two strings happens in that call.
 */
package Mibevex.core.account.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.account.rank.TestRank;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TestRankCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Test Rank", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.ADMIN)) {
			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		// Only the argument count is checked here. Arguments beyond the second are ignored.
		if (args.length < 2) {
			UtilMessage.message(player, "Test Rank", "Usage: /testrank <player> <rank|RESET>");
			return false;
		}
		TestRank.testRank(player, args[0], args[1]);
		return false;
	}

}
