/*
 * Lets a staff member whom Rank.hasRank accepts for TRAINEE claim an open report by id. The checks
 * run in order: the id must be in Main.reportId, must not be in Main.reportHandled, and the sender
 * must have no entry in Main.handlingReport. Only then are three linked map entries written, which
 * ReportClose.closeReport later removes together.
 */
package Mibevex.core.report.command;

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

public class ReportHandleCommand implements CommandExecutor {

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
		if (args.length < 1) {
			UtilMessage.message(player, "Report", "Report id missing: " + ChatColor.YELLOW + "/reporthandle <id>");
			return false;
		}
		int id;
		// A non-numeric argument falls back to id 0, so it takes the "no open report" path unless
		// report 0 exists; that message echoes the raw argument.
		try {
			id = Integer.parseInt(args[0]);
		} catch (NumberFormatException e) {
			id = 0;
		}
		if (!Main.reportId.containsKey(id)) {
			UtilMessage.message(player, "Report", "There is no open report " + ChatColor.YELLOW + "#" + args[0] + ChatColor.GRAY + ".");
			return false;
		}
		if (Main.reportHandled.containsKey(id)) {
			UtilMessage.message(player, "Report", "Report " + ChatColor.YELLOW + "#" + id + ChatColor.GRAY + " is already handled by " + ChatColor.YELLOW + Main.reportHandled.get(id).getName() + ChatColor.GRAY + ".");
			return false;
		}
		if (Main.handlingReport.containsKey(player)) {
			UtilMessage.message(player, "Report", "You are already handling report " + ChatColor.YELLOW + "#" + Main.handlingReport.get(player) + ChatColor.GRAY + ".");
			return false;
		}

		// the reporter may have left: then there is nobody to tell
		Player reporter = Bukkit.getPlayerExact(Main.reportId.get(id));
		// These three puts must stay together with the removals in ReportClose, or a staff member
		// could stay marked as handling a closed report.
		Main.reportHandled.put(id, player);
		Main.handlingReport.put(player, id);
		Main.handlingPlayer.put(id, reporter);

		UtilMessage.message(player, "Report", "You are now handling report " + ChatColor.YELLOW + "#" + id + ChatColor.GRAY + ".");
		if (reporter != null) {
			UtilMessage.message(reporter, "Report", ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " is now handling your report " + ChatColor.YELLOW + "#" + id + ChatColor.GRAY + ".");
		}
		// Every path returns false, which Bukkit treats as a failed command, sending the usage
		// text from plugin.yml when one is defined.
		return false;
	}
}
