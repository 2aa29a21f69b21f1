/*
 * Starts a player report with /report <player> <reason>. It checks the allow-reports config switch
 * and the reporter's report ban, then resolves the target among online players. Once those pass,
 * it records the target and reason and opens the report inventory from GUIManager.
 */
package Mibevex.core.report.command;

import Mibevex.Main;
import Mibevex.core.punish.types.Punish_ReportBan;
import Mibevex.core.report.GUIManager;
import Mibevex.core.util.UtilMessage;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportCommand implements CommandExecutor {
	/**
	 * These two maps are keyed by the reporter and keep the target name and reason after this
	 * command returns. Each new /report by the same player overwrites both entries.
	 */
	public static HashMap<Player, String> reportPlayer = new HashMap<Player, String>();
	public static HashMap<Player, String> reportReason = new HashMap<Player, String>();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "Report> " + ChatColor.GRAY + "Players can only use this command.");
			return false;
		}
		Player player = (Player) sender;

		if (!Main.getInstance().getConfig().getBoolean("allow-reports")) {
			UtilMessage.message(player, "Report", "Reports are disabled on this server.");
			return false;
		}
		if (Punish_ReportBan.isBanned(player.getUniqueId().toString())) {
			UtilMessage.message(player, "Report", "You are banned from sending reports.");
			return false;
		}
		if (args.length < 2) {
			UtilMessage.message(player, "Report", "You must give a reason: " + ChatColor.YELLOW + "/report <player> <reason>");
			return false;
		}
		// Bukkit.getPlayer only matches online players and may match a name prefix, which is why
		// the stored name is target.getName() rather than args[0].
		Player target = Bukkit.getPlayer(args[0]);
		if (target == null) {
			player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
			return false;
		}

		String reason = "";
		// Reason words are joined with trailing spaces and trimmed before being stored and shown,
		// so [Bob, fly, hack] gives "fly hack".
		for (int i = 1; i < args.length; i++) {
			reason += args[i] + " ";
		}
		reportPlayer.put(player, target.getName());
		reportReason.put(player, reason.trim());
		player.openInventory(GUIManager.openReport(player, target.getName(), reason.trim()));
		return true;
	}
}
