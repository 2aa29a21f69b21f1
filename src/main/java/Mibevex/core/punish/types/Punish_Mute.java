/*
 * Stores, queries and enforces mutes under player.punishments.mute with the keys state, staff, end
 * and reason, where end is an epoch-millisecond deadline or -1 for permanent. mute writes through
 * the cached PlayerData.dataMap entry for an online target, who is also told directly, or through
 * a freshly loaded PlayersDataCF for an offline one. Staff of TRAINEE rank and up are alerted
 * either way. Each query loads the file anew, and isMuted treats a passed timed deadline as not
 * muted. The chat listener cancels messages from muted players, and the command filter in
 * PreventCommands relies on isMuted, getReason, getBy and getRemainingTime.
 */
package Mibevex.core.punish.types;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;
import Mibevex.core.util.FormatNumber;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Punish_Mute implements Listener{
	
	/**
	 * The end time follows the same rule as a ban: -1 seconds stays -1, so 600 seconds at now =
	 * 2,000,000 ms gives end 2,600,000.
	 */
	public static void mute(String id, String staff, String reason, long seconds){
		long end = 0L;
		
		if(seconds == -1){
			end = -1;
		}else{
			long current = System.currentTimeMillis();
			long millis = seconds * 1000;
			end = current + millis;
		}

		String remaining;

		if(end == -1){
			remaining = "Permanent";
		}else {
			remaining = FormatNumber.MakeStr(end - System.currentTimeMillis(), 1);
		}
		UUID uid = UUID.fromString(id);

		Player p = Main.getInstance().getServer().getPlayer(uid);

		// An offline target gets the file write and the staff alert only; no message or sound is
		// delivered.
		if(p == null){
			OfflinePlayer ot = Main.getInstance().getServer().getOfflinePlayer(uid);
			PlayersDataCF pd = new PlayersDataCF(ot.getUniqueId());

			pd.load();
			pd.get().set("player.punishments.mute.state", true);
			pd.get().set("player.punishments.mute.staff", staff);
			pd.get().set("player.punishments.mute.end", end);
			pd.get().set("player.punishments.mute.reason", reason);
			pd.save();

			for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
				if(Rank.hasRank(po, Rank.TRAINEE)){
					po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " muted " + ot.getName() + " for " + remaining + ".");
				}
			}

			return;
		}

		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.mute.state", true);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.mute.staff", staff);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.mute.end", end);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.mute.reason", reason);
		PlayerData.dataMap.get(p.getUniqueId()).save();

		for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
			// The muted player is left out of the staff alert because they get their own copy of
			// the line just below, so a staff member who is the target sees it only once.
			if(Rank.hasRank(po, Rank.TRAINEE) && !po.getName().equals(p.getName())){
				po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " muted " + p.getName() + " for " + remaining + ".");
			}
		}

		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " muted " + p.getName() + " for " + remaining + ".");
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + ChatColor.BOLD + "Reason: " + ChatColor.RESET + ChatColor.GRAY + reason);
		p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + ChatColor.BOLD + "Mute Reason: " + ChatColor.RESET + ChatColor.GRAY + reason);
		// Plays a sound at the player's own location with volume and pitch both 1.
		p.playSound(p.getLocation(), Sound.CAT_MEOW, 1, 1);
	}
	
	/**
	 * An online player is edited through the PlayerData.dataMap entry that mute writes to, so that
	 * cached copy is cleared as well. An offline player's file is cleared only if it exists.
	 */
	public static void unmute(String id){
		UUID uid = UUID.fromString(id);
		Player target = Bukkit.getPlayer(uid);
		if(target != null){
			PlayersDataCF pd = PlayerData.dataMap.get(target.getUniqueId());
			pd.load();
			pd.get().set("player.punishments.mute.state", false);
			pd.get().set("player.punishments.mute.staff", "");
			pd.get().set("player.punishments.mute.end", "");
			pd.get().set("player.punishments.mute.reason", "");
			pd.save();
		}else{
			PlayersDataCF pd = new PlayersDataCF(uid);

			if(!pd.exists())return;

			pd.load();
			pd.get().set("player.punishments.mute.state", false);
			pd.get().set("player.punishments.mute.staff", "");
			pd.get().set("player.punishments.mute.end", "");
			pd.get().set("player.punishments.mute.reason", "");
			pd.save();
		}
	}
	
	/**
	 * A true state reads as not muted once a timed end is reached; for example, end 2,600,000 and
	 * now 2,600,000 gives false.
	 */
	public static boolean isMuted(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return false;
		
		pd.load();
		if(pd.get().getBoolean("player.punishments.mute.state")){
			if(getEnd(id) != -1l && System.currentTimeMillis() >= getEnd(id))return false;
			return true;
		}
		return false;
	}
	
	public static String getBy(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return null;
		
		pd.load();
		
		return pd.get().getString("player.punishments.mute.staff");
	}
	
	public static String getReason(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return null;
		
		pd.load();
		
		return pd.get().getString("player.punishments.mute.reason");
	}
	
	/**
	 * Returns null when no data file exists; otherwise it returns the stored end, with the value
	 * -1 meaning permanent.
	 */
	public static Long getEnd(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return null;
		
		pd.load();
		
		return pd.get().getLong("player.punishments.mute.end");
	}
	
	public static String getRemainingTime(String id){
		long end = getEnd(id);
		if(end == -1)return "Permanent";
		long millis = end - System.currentTimeMillis();

		String format = FormatNumber.MakeStr(millis, 1);

		return format;
	}
	
	/**
	 * Runs on every chat message. The end time and remaining text are worked out before the mute
	 * check, so the notice can show them.
	 */
	@EventHandler
	public void mute(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		long current = System.currentTimeMillis(), end = getEnd(p.getUniqueId().toString());
		String remaining;
		
		if(end == -1){
			remaining = "Permanent";
		}else{
			remaining = FormatNumber.MakeStr(end - System.currentTimeMillis(), 1);
		}
		
		if(isMuted(p.getUniqueId().toString())){
			if(current >= end && end != -1){
				// AsyncPlayerChatEvent can fire off the main server thread, so the unmute is
				// handed to the scheduler with delay 0 to run on the main thread.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() { public void run() { unmute(p.getUniqueId().toString()); }}, 0L);
			}else{
				// Cancelling the event keeps the message from reaching any recipient; only the
				// muted sender gets the notice.
				e.setCancelled(true);
				p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + "Shh, you're muted because "
						+ getReason(p.getUniqueId().toString()) + " by " + getBy(p.getUniqueId().toString()) + " for " + ChatColor.GREEN + remaining + ".");
			}
		}
	}
}
