/*
 * Records permanent report bans under player.punishments.reportBan with the keys state, staff and
 * reason. No end time is kept, so isBanned depends on the state flag alone. ban writes through the
 * cached PlayerData.dataMap entry for an online target, who also receives the reason directly, and
 * through a freshly loaded PlayersDataCF for an offline one. Either way, online players passing
 * the TRAINEE rank check are alerted. unban clears the fields, and the getters each reload the
 * file, returning null when none exists.
 */
package Mibevex.core.punish.types;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Punish_ReportBan{
	
	public static void ban(String id, String staff, String reason){
		UUID uid = UUID.fromString(id);
		
		Player p = Main.getInstance().getServer().getPlayer(uid);
		
		if(p == null){
			OfflinePlayer ot = Main.getInstance().getServer().getOfflinePlayer(uid);
			PlayersDataCF pd = new PlayersDataCF(ot.getUniqueId());
			
			pd.load();
			pd.get().set("player.punishments.reportBan.state", true);
			pd.get().set("player.punishments.reportBan.staff", staff);
			pd.get().set("player.punishments.reportBan.reason", reason);
			pd.save();
			
			// The name for the staff alert comes from a second offline lookup of the same UUID,
			// which yields the same player as ot.
			OfflinePlayer offlinep = Bukkit.getOfflinePlayer(uid);
			for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
				if(Rank.hasRank(po, Rank.TRAINEE)){
					po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " report banned " + offlinep.getName() + " for Permanent.");
				}
			}
			
			return;
		}
		
		// Writing through the cached entry means the in-memory copy for the online player carries
		// the report ban before it is saved.
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.reportBan.state", true);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.reportBan.staff", staff);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.reportBan.reason", reason);
		PlayerData.dataMap.get(p.getUniqueId()).save();
		
		for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
			// The target is excluded by name from the staff alert because the target receives the
			// same line personally just below.
			if(Rank.hasRank(po, Rank.TRAINEE) && !po.getName().equals(p.getName())){
				po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " report banned " + p.getName() + " for Permanent.");
			}
		}
		
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " report banned " + p.getName() + " for Permanent.");
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + ChatColor.BOLD + "Reason: " + ChatColor.RESET + ChatColor.GRAY + reason);
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + ChatColor.BOLD + "Report Ban Reason: " + ChatColor.RESET + ChatColor.GRAY + reason);
	}
	
	/**
	 * Resets the state to false and blanks staff and reason; a player with no data file is left
	 * untouched.
	 */
	public static void unban(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return;
		
		pd.load();
		pd.get().set("player.punishments.reportBan.state", false);
		pd.get().set("player.punishments.reportBan.staff", "");
		pd.get().set("player.punishments.reportBan.reason", "");
		pd.save();
	}
	
	/**
	 * Only the stored flag decides the result, since a report ban never expires on its own.
	 */
	public static boolean isBanned(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return false;
		
		pd.load();
		if(pd.get().getBoolean("player.punishments.reportBan.state")){
			return true;
		}
		return false;
	}
	
	public static String getBy(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return null;
		
		pd.load();
		
		return pd.get().getString("player.punishments.reportBan.staff");
	}
	
	public static String getReason(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return null;
		
		pd.load();
		
		return pd.get().getString("player.punishments.reportBan.reason");
	}
}
