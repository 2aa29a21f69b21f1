/*
 * Lets a sender whom Rank.hasRank accepts for TRAINEE run vanish, passing them to
 * Vanish.vanishPlayer. Console senders and lower ranks get a message instead. Arguments are
 * ignored, and every path returns false.
 */
package Mibevex.core.vanish.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;
import Mibevex.core.vanish.Vanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Incognito", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.TRAINEE)) {
			player.sendMessage(NoPerms.sendNoPerm("TRAINEE"));
			return false;
		}
		Vanish.vanishPlayer(player);
		return false;
	}
}
