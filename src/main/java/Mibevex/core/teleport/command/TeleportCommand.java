/*
 * Handles the teleport command for players only, choosing a helper in Teleport by the number of
 * arguments. Moderator rank is needed for every form. Moving another player or teleporting to a
 * location needs admin, and teleporting everyone needs owner. Each argument-count block is
 * separate and at most one can match; with zero arguments the sender sees the help list instead.
 */
package Mibevex.core.teleport.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.teleport.Teleport;
import Mibevex.core.util.NoPerms;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportCommand implements CommandExecutor
{
	/**
	 * Returns false for console senders, for a missing rank, or for more than three arguments, and
	 * Bukkit then prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "Teleport> " + ChatColor.GRAY + "This command can be used only through players.");
			return false;
		}
		
		Player player = (Player)sender;
		
		if (!Rank.hasRank(player, Rank.MODERATOR)) {
			player.sendMessage(NoPerms.sendNoPerm("MOD"));
			return false;
		}
		        
		    // With one argument, the word all (in any case) needs owner; any other word is taken
		    // as a player name to teleport to.
		    if (args.length == 1) {
		      if (args[0].equalsIgnoreCase("all")) {
		        if (!Rank.hasRank(player, Rank.OWNER)) {
		          player.sendMessage(NoPerms.sendNoPerm("OWNER"));
		          return false;
		        }
		        
		        Teleport.teleportAllPlayers(player);
		      }
		      
		      else
		    	  
		        Teleport.teleportToPlayer(player, args[0]);
		    } 
		    
		    
		    
		    
		    // With two arguments, a first word of here or h pulls the named player to the sender,
		    // so /tp h Alex calls playerToSelf with Alex. Otherwise /tp Alex Sam moves Alex to
		    // Sam.
		    if (args.length == 2) {
		      if (args[0].equalsIgnoreCase("here") || args[0].equalsIgnoreCase("h"))
		    	  
		        if (Rank.hasRank(player, Rank.ADMIN)) {
		          Teleport.playerToSelf(player, args[1]);
		        }else{
		        	player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
		        }
		        
		      // This test is the negation of the one above, so exactly one of the two admin
		      // branches runs.
		      if ((!args[0].equalsIgnoreCase("here")) && (!args[0].equalsIgnoreCase("h")))
		      
		        if (Rank.hasRank(player, Rank.ADMIN)) {
		          Teleport.playerToPlayer(player, args[0], args[1]);
		        }else{
		        	player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
		        }
		    } 
		    
		    
		    
		    if (args.length == 3) {
		      if (Rank.hasRank(player, Rank.ADMIN))
		      {
		        // Coordinates are passed on as the raw argument strings, in the sender's current
		        // world.
		        Teleport.playerToLoc(player, player.getWorld(), args[0], 
		          args[1], args[2]);
		      }else{
		        	player.sendMessage(NoPerms.sendNoPerm("ADMIN"));
		      }
		    }
		  
		  
		  
		  

		  if (args.length == 0) {
		    player.sendMessage(ChatColor.BLUE + "Teleport> " + ChatColor.GRAY + "Commands List:");
		    player.sendMessage(ChatColor.GOLD + "/tp <target> " + ChatColor.GRAY + "Teleport to Player " + ChatColor.GOLD + "Mod");
		    player.sendMessage(ChatColor.GOLD + "/tp b(ack) (amount) (player) " + ChatColor.GRAY + "Undo Teleports " + ChatColor.GOLD + "Mod");
		    player.sendMessage(ChatColor.DARK_RED + "/tp here <player> " + ChatColor.GRAY + "Teleports Player to Self " + ChatColor.DARK_RED + "Admin");
		    player.sendMessage(ChatColor.DARK_RED + "/tp <player> <target> " + ChatColor.GRAY + "Teleports Player to Player " + ChatColor.DARK_RED + "Admin");
		    player.sendMessage(ChatColor.DARK_RED + "/tp <X> <Y> <Z> " + ChatColor.GRAY + "Teleports to Location " + ChatColor.DARK_RED + "Admin");
		    player.sendMessage(ChatColor.DARK_RED + "/tp all " + ChatColor.GRAY + "Teleports All to Self " + ChatColor.DARK_RED + "Owner");
		  }


		    return args.length <= 3;

	}
}
