/*
 * Admin-only command that parses a target name and a whole-number amount, then hands both to
 * MoneyManager.giveMoney with the gem currency type. Looking up the target and reporting the
 * result are left to that call.
 */
package Mibevex.core.account.command;

import Mibevex.core.account.money.MoneyManager;
import Mibevex.core.account.money.Type;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GemCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Gem", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.ADMIN)) {
			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		if (args.length < 2) {
			UtilMessage.message(player, "Gem", "Usage: /gem <player> <amount>");
			return false;
		}
		int amount;
		try {
			amount = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			UtilMessage.message(player, "Gem", "Invalid amount: " + ChatColor.YELLOW + args[1]);
			return false;
		}
		// The target goes in as the raw name string, not a resolved Player, so whatever name was
		// typed reaches giveMoney unchanged.
		MoneyManager.giveMoney(Type.GEM, player, args[0], amount);
		return false;
	}

}
