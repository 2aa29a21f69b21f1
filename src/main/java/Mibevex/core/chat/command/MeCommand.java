package Mibevex.core.chat.command;

import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MeCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Chat", "Players only.");
			return false;
		}

		Player player = (Player) sender;

		if (args.length == 0) {
			UtilMessage.message(player, "Chat", "Usage: /me <message>");
			return false;
		}

		Bukkit.broadcastMessage("* " + DisguiseManager.getDisguiseName(player) + " " + String.join(" ", args));
		return false;
	}
}
