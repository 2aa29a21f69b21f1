/*
 * Admin-only command that adds a number of seconds to an online player's stored play time. After
 * the argument and target checks, it reads the target's cached data from PlayerData.dataMap, adds
 * the seconds converted to milliseconds, saves the data and confirms to the sender. The target
 * gets no message.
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

public class GiveStatCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Stats", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.ADMIN)) {
			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		if (args.length < 2) {
			UtilMessage.message(player, "Stats", "Usage: /givestat <player> <seconds> (adds to Time In Game)");
			return false;
		}
		int seconds;
		try {
			seconds = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			UtilMessage.message(player, "Stats", "Invalid amount: " + ChatColor.YELLOW + args[1]);
			return false;
		}
		// Only online targets are accepted, because their data is read from the in-memory dataMap
		// by UUID.
		Player target = Bukkit.getPlayer(args[0]);
		if (target == null) {
			player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY
					+ "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
			return false;
		}
		// player.time is kept in milliseconds
		PlayersDataCF pd = PlayerData.dataMap.get(target.getUniqueId());
		// The 1000L literal makes the product a long, so 3600 seconds adds 3,600,000 ms. A
		// negative number of seconds subtracts time.
		pd.get().set("player.time", pd.get().getLong("player.time") + seconds * 1000L);
		pd.save();
		UtilMessage.message(player, "Stats", "You gave " + ChatColor.YELLOW + seconds + " Seconds" + ChatColor.GRAY
				+ " of Time In Game to " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY + ".");
		return false;
	}

}
