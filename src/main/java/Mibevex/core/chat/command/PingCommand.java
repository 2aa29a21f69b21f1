/*
 * Tells a player their latency by reading the ping field of the underlying server-side player.
 */
package Mibevex.core.chat.command;

import Mibevex.core.util.UtilMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Ping", "Players only.");
			return false;
		}

		// The cast to CraftPlayer ties this class to the v1_8_R3 CraftBukkit build. getHandle
		// exposes the server player object whose ping value is shown in ms.
		UtilMessage.message(sender, "Ping", "Your ping is " + ChatColor.YELLOW + ((CraftPlayer) sender).getHandle().ping + "ms" + ChatColor.GRAY + ".");
		return false;
	}
}
