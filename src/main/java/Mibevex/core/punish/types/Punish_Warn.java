/*
 * Sends a friendly warning as chat notices only; nothing is written to the player's data. Staff of
 * TRAINEE rank and up are told who warned whom. If the target is online, they also get the
 * warning, the reason and a sound, and they are left out of the staff alert so they see the line
 * once. Since staff is a Player, its current name is what appears in every notice.
 */
package Mibevex.core.punish.types;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Punish_Warn{
	
	public static void warn(String id, Player staff, String reason){
		UUID uid = UUID.fromString(id);
		
		Player p = Main.getInstance().getServer().getPlayer(uid);
		
		// An offline target cannot receive messages, so only the staff alert is sent, using the
		// name Bukkit has on record for the UUID.
		if(p == null){
			OfflinePlayer offlinep = Bukkit.getOfflinePlayer(uid);
			
			for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
				if(Rank.hasRank(po, Rank.TRAINEE)){
					po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff.getName() + " issued a friendly warning to " + offlinep.getName() + ".");
				}
			}
			
			return;
		}
		
		for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
			if(Rank.hasRank(po, Rank.TRAINEE) && !po.getName().equals(p.getName())){
				po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff.getName() + " issued a friendly warning to " + p.getName() + ".");
			}
		}
		
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff.getName() + " issued a friendly warning to " + p.getName() + ".");
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + ChatColor.BOLD + "Reason: " + ChatColor.RESET + ChatColor.GRAY + reason);
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + ChatColor.BOLD + "Warn Reason: " + ChatColor.RESET + ChatColor.GRAY + reason);
		// Plays a sound at the warned player's location with volume and pitch both 1.
		p.playSound(p.getLocation(), Sound.CAT_MEOW, 1, 1);
	}
}
