/*
 * Handles the locate command for players who pass the TRAINEE rank check. It rejects console
 * senders, unranked players and a missing name in that order, each with its own message, then
 * passes the first argument to Locate.locatePlayer.
 */
package Mibevex.core.locate.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.locate.Locate;
import Mibevex.core.util.NoPerms;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LocateCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage("players only");
			// Returning false makes Bukkit also show the command's usage message, as in each
			// failure branch below.
			return false;
		}
		
		Player player = (Player) sender;
		
		if(!Rank.hasRank(player, Rank.TRAINEE)) {
			player.sendMessage(NoPerms.sendNoPerm("TRAINEE"));
			return false;
		}
		
		if(args.length < 1) {
			player.sendMessage(ChatColor.BLUE + "Locate> " + ChatColor.GRAY + "Player argument missing");
			return false;
		}
		
		// Only the first argument is used; any extra arguments are ignored.
		Locate.locatePlayer(player, args[0]);
		
		return true;
	}

}
