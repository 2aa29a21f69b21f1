package Mibevex.core.chat.command;

import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.punish.types.Punish_Mute;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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
		String id = player.getUniqueId().toString();
		if (Punish_Mute.isMuted(id)) {
			player.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + "Shh, you're muted because "
					+ Punish_Mute.getReason(id) + " by " + Punish_Mute.getBy(id) + " for " + ChatColor.GREEN + Punish_Mute.getRemainingTime(id) + ".");
			return false;
		}

		if (args.length == 0) {
			UtilMessage.message(player, "Chat", "Usage: /me <message>");
			return false;
		}

		Bukkit.broadcastMessage("* " + DisguiseManager.getDisguiseName(player) + " " + String.join(" ", args));
		return false;
	}
}
