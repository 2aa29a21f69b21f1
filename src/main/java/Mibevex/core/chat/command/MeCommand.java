/*
 * Sends a /me action line to the whole server as "* <shown name> <text>". It uses the disguise
 * name, so a disguised player stays masked. Players below TRAINEE pass the same silence and
 * slow-chat gates as normal chat and share its lastChat timestamps, so a /me and a chat message
 * count against each other.
 */
package Mibevex.core.chat.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.chat.events.ChatEvent;
import Mibevex.core.disguise.DisguiseManager;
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

		if (args.length == 0) {
			UtilMessage.message(player, "Chat", "Usage: /me <message>");
			return false;
		}

		if (!Rank.hasRank(player, Rank.TRAINEE)) {
			// A silenceTime of -1 blocks without consulting isSilenced; any other value defers to
			// that timed check.
			if (Main.silenceEnabled && (Main.silenceTime == -1 || Main.isSilenced())) {
				player.sendMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat is silenced.");
				return false;
			}
			// chatDelay is in seconds, hence the * 1000 to compare with milliseconds. For example,
			// a delay of 3 blocks a /me sent 2500 ms after the last message.
			if (ChatEvent.lastChat.containsKey(player) && System.currentTimeMillis() - ChatEvent.lastChat.get(player) < Main.chatDelay * 1000) {
				player.sendMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat is slowed. You may speak once every " + ChatColor.YELLOW + Main.chatDelay + " seconds" + ChatColor.GRAY + ".");
				return false;
			}
			// The timestamp is only refreshed once both gates pass, so a refused attempt does not
			// restart the wait.
			ChatEvent.lastChat.put(player, System.currentTimeMillis());
		}

		Bukkit.broadcastMessage("* " + DisguiseManager.getDisguiseName(player) + " " + String.join(" ", args));
		return true;
	}
}
