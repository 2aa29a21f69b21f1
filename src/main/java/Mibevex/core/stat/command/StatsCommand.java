/*
 * Opens the stats GUI. With no argument it shows the sender's own stats. With a name it shows that
 * online player's stats, which needs Rank.hasRank for MODERATOR. The boolean passed to
 * StatsGUI.openStats is false for self and true for another player.
 */
package Mibevex.core.stat.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.stat.UI.StatsGUI;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Stats", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (args.length == 0) {
			player.openInventory(StatsGUI.openStats(player, false, player));
			return false;
		}
		if (!Rank.hasRank(player, Rank.MODERATOR)) {
			player.sendMessage(NoPerms.sendNoPerm("MOD"));
			return false;
		}
		// Bukkit.getPlayer also matches a name prefix, so a partial name can select an online
		// player.
		Player target = Bukkit.getPlayer(args[0]);
		if (target == null) {
			player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY
					+ "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
			return false;
		}
		player.openInventory(StatsGUI.openStats(player, true, target));
		return false;
	}

}
