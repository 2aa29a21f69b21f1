/*
 * Lets any player send a message to the admin channel through MessageManager.sendAdmin. No rank is
 * checked here.
 */
package Mibevex.core.message.commands;

import Mibevex.core.message.MessageManager;
import Mibevex.core.util.UtilMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Message", "Players only.");
			return false;
		}

		if (args.length == 0) {
			UtilMessage.message(sender, "Message", "Usage: /a <message>");
			return false;
		}

		Player player = (Player) sender;
		// The sender joins MessageManager.admin at most once, since the contains check keeps
		// duplicates out.
		if (!MessageManager.admin.contains(player)) {
			MessageManager.admin.add(player);
		}
		MessageManager.sendAdmin(player, String.join(" ", args));
		return false;
	}
}
