/*
 * Lets a player send a private message. The first argument is the recipient name, and the rest,
 * rejoined with spaces, is the text. Both go with the sender to MessageManager.messagePlayer.
 */
package Mibevex.core.message.commands;

import Mibevex.core.message.MessageManager;
import Mibevex.core.util.UtilMessage;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Message", "Players only.");
			return false;
		}

		// At least two arguments are needed, so the text is never empty.
		if (args.length < 2) {
			UtilMessage.message(sender, "Message", "Usage: /message <player> <message>");
			return false;
		}

		MessageManager.messagePlayer((Player) sender, args[0], String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
		return false;
	}
}
