/*
 * Admin-only command that adds a number of treasure entries to an online player. It validates the
 * argument count, parses the amount and the treasure type, and resolves the target by name. It
 * then calls TreasureManager.addTreasure once per unit and tells both the sender and the target.
 * Any check that fails messages the sender and stops before anything is given.
 */
package Mibevex.core.account.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.treasure.Treasure;
import Mibevex.core.treasure.TreasureManager;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveItemCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Item", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.ADMIN)) {
			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		if (args.length < 3) {
			UtilMessage.message(player, "Item", "Usage: /giveitem <player> <amount> <Old|Ancient|Mythical> [Chest]");
			return false;
		}
		int amount;
		try {
			amount = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			UtilMessage.message(player, "Item", "Invalid amount: " + ChatColor.YELLOW + args[1]);
			return false;
		}
		Treasure type;
		try {
			// Upper-casing makes "old", "Old" and "OLD" all look up "OLD". A name with no matching
			// constant throws IllegalArgumentException and is reported as an invalid item.
			type = Treasure.valueOf(args[2].toUpperCase());
		} catch (IllegalArgumentException e) {
			UtilMessage.message(player, "Item", "Invalid item: " + ChatColor.YELLOW + args[2]);
			return false;
		}
		// Only online players resolve here. A name with no online match gets the zero-matches
		// message.
		Player target = Bukkit.getPlayer(args[0]);
		if (target == null) {
			player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY
					+ "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
			return false;
		}
		// There is one call per unit, so an amount of 3 calls addTreasure three times. Zero or a
		// negative amount never enters the loop, yet both messages below are still sent.
		for (int i = 0; i < amount; i++) {
			TreasureManager.addTreasure(target, type);
		}
		// The messages echo args[2] as typed, not the matched constant's name.
		UtilMessage.message(player, "Item", "You gave " + ChatColor.YELLOW + amount + " " + args[2] + " Chest"
				+ ChatColor.GRAY + " to " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY + ".");
		UtilMessage.message(target, "Item", ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " gave you "
				+ ChatColor.YELLOW + amount + " " + args[2] + " Chest" + ChatColor.GRAY + ".");
		return false;
	}

}
