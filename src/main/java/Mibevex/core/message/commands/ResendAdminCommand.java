/*
 * Lets staff of TRAINEE rank or higher use /ra. The sender and the arguments, joined with spaces,
 * go to MessageManager.ResendAdmin. Console senders, lower ranks and empty text are refused with a
 * "Message" reply first.
 */
package Mibevex.core.message.commands;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.message.MessageManager;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResendAdminCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Message", "Players only.");
			return false;
		}

		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.TRAINEE)) {
			player.sendMessage(NoPerms.sendNoPerm("TRAINEE"));
			return false;
		}

		if (args.length == 0) {
			UtilMessage.message(player, "Message", "Usage: /ra <message>");
			return false;
		}

		// Any lookup of who receives the reply happens inside MessageManager; this class only
		// validates and joins the text.
		MessageManager.ResendAdmin(player, String.join(" ", args));
		return true;
	}
}
