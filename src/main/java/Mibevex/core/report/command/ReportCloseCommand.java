/*
 * Lets a TRAINEE or higher close a report they are handling, with /reportclose <id> <result>.
 * Main.reportHandled maps a report id to the staff player handling it, and only that player may
 * close it. The remaining words become the result text, which is passed to ReportClose.closeReport
 * with the entry for that id from Main.handlingPlayer.
 */
package Mibevex.core.report.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.report.ReportClose;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportCloseCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "Report> " + ChatColor.GRAY + "Players can only use this command.");
			return false;
		}
		Player player = (Player) sender;

		if (!Rank.hasRank(player, Rank.TRAINEE)) {
			player.sendMessage(NoPerms.sendNoPerm("TRAINEE"));
			return false;
		}
		if (args.length < 2) {
			UtilMessage.message(player, "Report", "Report id or result missing: " + ChatColor.YELLOW + "/reportclose <id> <result>");
			return false;
		}
		int id;
		try {
			id = Integer.parseInt(args[0]);
		} catch (NumberFormatException e) {
			// A non-numeric id falls back to 0 and then goes through the same ownership check
			// below, rather than getting a separate error.
			id = 0;
		}
		// Calling equals on player means a missing map entry (null) fails the check instead of
		// throwing.
		if (!player.equals(Main.reportHandled.get(id))) {
			UtilMessage.message(player, "Report", "You are not handling report " + ChatColor.YELLOW + "#" + args[0] + ChatColor.GRAY + ".");
			return false;
		}

		String result = "";
		// Words from the second argument on are joined with trailing spaces and then trimmed, so
		// [7, spam, confirmed] gives "spam confirmed".
		for (int i = 1; i < args.length; i++) {
			result += args[i] + " ";
		}
		ReportClose.closeReport(player, Main.handlingPlayer.get(id), id, result.trim());
		return true;
	}
}
