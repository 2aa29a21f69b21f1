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

		// sendAdmin shows "reply shortly" to players in admin: only on the first /a since Main last cleared it
		Player player = (Player) sender;
		boolean told = MessageManager.admin.remove(player);
		if (!told) {
			MessageManager.admin.add(player);
		}
		MessageManager.sendAdmin(player, String.join(" ", args));
		if (told) {
			MessageManager.admin.add(player);
		}
		return false;
	}
}
