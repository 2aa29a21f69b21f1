/*
 * Opens the preferences inventory built by UserPage.userPreferences for the player who ran /prefs.
 * Any arguments are ignored, and console senders get a players-only reply.
 */
package Mibevex.core.prefs.command;

import Mibevex.core.prefs.ui.UserPage;
import Mibevex.core.util.UtilMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PrefsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Preferences", "Players only.");
			return false;
		}

		Player player = (Player) sender;
		player.openInventory(UserPage.userPreferences(player));
		return true;
	}
}
