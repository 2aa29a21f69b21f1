/*
 * Admin-only command that adds tickets to an online player's stored count. It checks the
 * arguments, parses the amount and finds the target online. It then increments player.tickets in
 * the cached data from PlayerData.dataMap, saves it, and messages both the sender and the target.
 */
package Mibevex.core.account.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TicketCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Ticket", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.ADMIN)) {
			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		if (args.length < 2) {
			UtilMessage.message(player, "Ticket", "Usage: /ticket <player> <amount>");
			return false;
		}
		int amount;
		try {
			amount = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			UtilMessage.message(player, "Ticket", "Invalid amount: " + ChatColor.YELLOW + args[1]);
			return false;
		}
		// Only online players resolve, and the data lookup below relies on the target's UUID being
		// a key in dataMap.
		Player target = Bukkit.getPlayer(args[0]);
		if (target == null) {
			player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY
					+ "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
			return false;
		}
		PlayersDataCF pd = PlayerData.dataMap.get(target.getUniqueId());
		// The new count is the stored count plus amount: 5 stored and "/ticket Name 3" gives 8. A
		// negative amount lowers the count.
		pd.get().set("player.tickets", pd.get().getInt("player.tickets") + amount);
		pd.save();
		// These two messages build the "Ticket> " prefix inline instead of going through
		// UtilMessage.
		player.sendMessage(ChatColor.BLUE + "Ticket> " + ChatColor.GRAY + "You gave " + ChatColor.YELLOW + amount
				+ " Tickets " + ChatColor.GRAY + "to " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY + ".");
		target.sendMessage(ChatColor.BLUE + "Ticket> " + ChatColor.YELLOW + player.getName() + ChatColor.GRAY
				+ " gave you " + ChatColor.YELLOW + amount + " Tickets" + ChatColor.GRAY + ".");
		return false;
	}

}
