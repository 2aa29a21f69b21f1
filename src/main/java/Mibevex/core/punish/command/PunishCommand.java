/*
 * Handles the punish command for players ranked TRAINEE or above. It joins every argument after
 * the target name into a reason, opens the punish inventory for that target, and records target
 * and reason in static maps keyed by the issuing player. Moderators and above get the inventory
 * built with its flag set to true.
 */
package Mibevex.core.punish.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.punish.ui.PunishPage;
import Mibevex.core.util.NoPerms;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PunishCommand implements CommandExecutor {
	/**
	 * Each staff player holds at most one pending target and reason; a new command overwrites
	 * both, and nothing here removes them.
	 */
	public static HashMap<Player, String> punishPlayer = new HashMap<Player, String>();
	public static HashMap<Player, String> punishReason = new HashMap<Player, String>();
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

	if (!(sender instanceof Player)) {
		sender.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + "Players can only use this command.");
		return false;
	}
	
	Player player = (Player) sender;
	
	if (!Rank.hasRank(player, Rank.TRAINEE)) {
		player.sendMessage(NoPerms.sendNoPerm("TRAINEE"));
		return false;
	} else {
	
	if (args.length < 2) {
		player.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + "Commands List: " + "\n" + ChatColor.GOLD + "/punish " + ChatColor.GRAY + "<player> " + "<reason> " + Rank.getColor(Rank.MODERATOR) + Rank.getMessagePrefix(Rank.MODERATOR));
		return false;
	}
	
	String reason = "";
	// For args target, spam, chat the loop builds "spam chat " and trim drops the trailing space.
	for (int i = 1; i < args.length; i++) {
		reason += args[i] + " ";
	}
	reason = reason.trim();
	// If openPunish throws IllegalArgumentException, both maps stay unchanged and the command ends
	// with no message.
	try {
		if (Rank.hasRank(player, Rank.MODERATOR)) {
			player.openInventory(PunishPage.openPunish(player, args[0], reason, true));
		} else {
			player.openInventory(PunishPage.openPunish(player, args[0], reason, false));
		}
		punishPlayer.put(player, args[0]);
		punishReason.put(player, reason);
		// Every path of this method returns false, including success.
		return false;
	} catch (IllegalArgumentException e) {}
	}
	return false;
}
	
}
