/*
 * Handles /r for any player. After refusing console senders and empty text, it joins the arguments
 * with spaces and passes them with the sender to MessageManager.ResendMessage. Unlike /ra, it has
 * no rank check.
 */
package Mibevex.core.message.commands;

import Mibevex.core.message.MessageManager;
import Mibevex.core.util.UtilMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResendCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Message", "Players only.");
			return false;
		}

		if (args.length == 0) {
			UtilMessage.message(sender, "Message", "Usage: /r <message>");
			return false;
		}

		MessageManager.ResendMessage((Player) sender, String.join(" ", args));
		return true;
	}
}
