/*
 * Admin-only command that flips the sender between creative and survival.
 */
package Mibevex.core.gamemode.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GameModeCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			UtilMessage.message(sender, "Game Mode", "Players only.");
			return false;
		}
		Player player = (Player) sender;
		if (!Rank.hasRank(player, Rank.ADMIN)) {
			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		// Any mode other than creative, including adventure or spectator, switches to creative.
		// The change fires the game mode event that ToggleGameMode reports on.
		player.setGameMode(player.getGameMode() == GameMode.CREATIVE ? GameMode.SURVIVAL : GameMode.CREATIVE);
		return false;
	}
}
