/*
 * Sends any sender, player or console, a message pointing to the rules address held in
 * Main.rulesLink.
 */
package Mibevex.core.chat.command;

import Mibevex.Main;
import Mibevex.core.util.UtilMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RulesCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		UtilMessage.message(sender, "Rules", "Read the rules at " + ChatColor.GREEN + Main.rulesLink);
		return false;
	}
}
