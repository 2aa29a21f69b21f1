/*
 * Admin-only command that replaces the number in an online player's stored level string while
 * keeping its first two characters. It parses the new level, finds the target online, rewrites
 * player.level in the cached data from PlayerData.dataMap and saves it. Only the sender is told.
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

public class SetLevelCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Level", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.ADMIN)) {
			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		if (args.length < 2) {
			UtilMessage.message(player, "Level", "Usage: /setlevel <player> <level>");
			return false;
		}
		int level;
		try {
			// Integer.parseInt accepts a leading sign, so "-5" parses and is stored as -5 after
			// the kept prefix.
			level = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			UtilMessage.message(player, "Level", "Invalid level: " + ChatColor.YELLOW + args[1]);
			return false;
		}
		Player target = Bukkit.getPlayer(args[0]);
		if (target == null) {
			player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY
					+ "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
			return false;
		}
		// The stored level must be at least two characters long, because substring(0, 2) keeps
		// exactly the first two. A stored "§70" with a new level of 12 becomes "§712".
		PlayersDataCF pd = PlayerData.dataMap.get(target.getUniqueId());
		// keep the level's colour code (e.g. "§7" of "§70")
		pd.get().set("player.level", pd.get().getString("player.level").substring(0, 2) + level);
		pd.save();
		UtilMessage.message(player, "Level", "You set " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY
				+ "'s level to " + ChatColor.YELLOW + level + ChatColor.GRAY + ".");
		return false;
	}

}
