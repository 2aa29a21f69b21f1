/*
 * Stores, queries and enforces timed or permanent bans in each player's data file, under
 * player.punishments.ban with the keys state, staff, end and reason; end is an epoch-millisecond
 * deadline, or -1 for permanent. For an online target, ban writes through the cached
 * PlayerData.dataMap entry and then kicks the player; for an offline target, it writes through a
 * freshly loaded PlayersDataCF. Both paths alert online players for whom Rank.hasRank(po,
 * Rank.TRAINEE) holds. Each query loads the file anew, and isBanned reports false once a timed
 * deadline has passed, without clearing the stored state. The login listener refuses banned
 * players using the getMessage text.
 */
package Mibevex.core.punish.types;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.punish.Punish;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;
import Mibevex.core.util.FormatNumber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class Punish_Ban implements Listener{
	
	/**
	 * A seconds value of -1 stores end -1 (permanent); otherwise end = now + seconds*1000. For
	 * example, 3600 seconds at now = 1,000,000 ms gives end 4,600,000.
	 */
	public static void ban(String id, String staff, String reason, long seconds){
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
		}else{
			// The remaining time is measured against a second clock read, so it is the requested
			// duration minus the few milliseconds spent since end was computed.
			remaining = FormatNumber.MakeStr(end - System.currentTimeMillis(), 1);
		}
		UUID uid = UUID.fromString(id);
		
		Player p = Main.getInstance().getServer().getPlayer(uid);
		
		// An offline target has no cached entry, so its file is opened, edited and saved directly,
		// and no kick is attempted.
		if(p == null){
			OfflinePlayer ot = Main.getInstance().getServer().getOfflinePlayer(uid);
			PlayersDataCF pd = new PlayersDataCF(ot.getUniqueId());
			
			pd.load();
			pd.get().set("player.punishments.ban.state", true);
			pd.get().set("player.punishments.ban.staff", staff);
			pd.get().set("player.punishments.ban.end", end);
			pd.get().set("player.punishments.ban.reason", reason);
			pd.save();
			
			for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
				if(Rank.hasRank(po, Rank.TRAINEE)){
					po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " banned " + ot.getName() + " for " + remaining + ".");
				}
			}
			
			return;
		}
		
		// An online target is edited through its cached PlayerData.dataMap entry, so the copy held
		// in memory for that player also carries the ban.
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.ban.state", true);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.ban.staff", staff);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.ban.end", end);
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.punishments.ban.reason", reason);
		PlayerData.dataMap.get(p.getUniqueId()).save();
		
		for(Player po : Main.getInstance().getServer().getOnlinePlayers()){
			if(Rank.hasRank(po, Rank.TRAINEE)){
				po.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + staff + " banned " + p.getName() + " for " + remaining + ".");
			}
		}

		// The issuer and reason are read back with getBy and getReason, which reload the file;
		// this works because save ran above, so they return the values just written.
		String kicked 		= 	ChatColor.RED + "" + ChatColor.BOLD + "You were banned for " + remaining + " by " + getBy(p.getUniqueId().toString());
		String reason2		=	ChatColor.WHITE + getReason(p.getUniqueId().toString());
		String unfairly		=	ChatColor.DARK_GREEN + "Unfairly banned? Appeal at " + ChatColor.GREEN + "www.mineplex.com/appeals";
		String s = kicked + "\n" + reason2 + "\n" + unfairly;

		p.kickPlayer(s);
	}
	
	/**
	 * Clears the state to false and the other fields to empty strings, and does nothing when the
	 * player has no data file. An empty end reads back through getLong as 0, not -1.
	 */
	public static void unban(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return;
		
		pd.load();
		pd.get().set("player.punishments.ban.state", false);
		pd.get().set("player.punishments.ban.staff", "");
		pd.get().set("player.punishments.ban.end", "");
		pd.get().set("player.punishments.ban.reason", "");
		pd.save();
	}
	
	/**
	 * A true state still yields false once a timed end has been reached. For example, end
	 * 4,600,000 with now 4,600,000 gives false, because the test is >=.
	 */
	public static boolean isBanned(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return false;
		
		pd.load();
		if(pd.get().getBoolean("player.punishments.ban.state")){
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
		
		return pd.get().getString("player.punishments.ban.staff");
	}
	
	public static String getReason(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return null;
		
		pd.load();
		
		return pd.get().getString("player.punishments.ban.reason");
	}
	
	/**
	 * Returns a boxed Long so that a missing data file can be reported as null instead of a
	 * number.
	 */
	public static Long getEnd(String id){
		UUID uid = UUID.fromString(id);
		PlayersDataCF pd = new PlayersDataCF(uid);
		
		if(!pd.exists())return null;
		
		pd.load();
		
		return pd.get().getLong("player.punishments.ban.end");
	}
	
	/**
	 * Builds the text shown when a login is refused: a fixed prefix line, then the remaining time,
	 * the stored reason and an appeal line joined with newlines.
	 */
	public static String getMessage(Player p){
		String remaining;
		
		if(getEnd(p.getUniqueId().toString()) == -1l){
			remaining = "Permanent";
		}else {
			remaining = FormatNumber.MakeStr(getEnd(p.getUniqueId().toString()) - System.currentTimeMillis(), 1);
		}
		
		String kicked = ChatColor.RED + "Kicked whilst connecting to Lobby-1: ";
		String kicked2 		= 	ChatColor.RED + "" + ChatColor.BOLD + "You are banned for " + remaining;
		String reason		=	ChatColor.WHITE + getReason(p.getUniqueId().toString());
		String unfairly		=	ChatColor.DARK_GREEN + "Unfairly banned? Appeal at " + ChatColor.GREEN + "www.appeals-portal.example/appeals";
		String s = kicked + kicked2 + "\n" + reason + "\n" + unfairly;
		return s;
	}
		
	/**
	 * Returns "Permanent" for end -1; otherwise it formats the milliseconds left until end with
	 * FormatNumber.MakeStr.
	 */
	public static String getRemainingTime(String id){
		long end = getEnd(id);
		if(end == -1)return "Permanent";
		long millis = end - System.currentTimeMillis();
		
		String format = FormatNumber.MakeStr(millis, 1);
		
		return format;
	}
	
	/**
	 * Scans every regular file in the playerdata folder, parsing each one as YAML, and collects
	 * the stored player.name for each active ban, using the same end rule as isBanned.
	 */
	public static List<String> getBanList(){
		ArrayList<String> ar = new ArrayList<>();
		File[] files = new File(Main.getInstance().getDataFolder() + "/playerdata").listFiles();
		
		for(File f : files){
			if(!f.isFile())continue;
			YamlConfiguration yc = new YamlConfiguration();
			// A file that fails to load has its stack trace printed and is then checked as
			// whatever was parsed, so a broken file is skipped only if its state does not read
			// true.
			try{
				yc.load(f);
			}catch(IOException e){
				e.printStackTrace();
			}catch(InvalidConfigurationException e){
				e.printStackTrace();
			}
			
			if(yc.getBoolean("player.punishments.ban.state")){
				if(System.currentTimeMillis() < yc.getLong("player.punishments.ban.end") || yc.getLong("player.punishments.ban.end") == -1l){
					ar.add(yc.getString("player.name"));
				}
			}
		}
		return ar;
	}
	
	/**
	 * On join, any TEMPBAN that Punish.getState reports for the player is cleared through
	 * Punish.remove.
	 */
	@EventHandler
	public void banRemoval(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(Punish.getState(Punish.Punishments.TEMPBAN, p.getUniqueId())){
			Punish.remove(Punish.Punishments.TEMPBAN, p.getUniqueId());
		}
	}
	
	/**
	 * LOW priority runs this check before listeners at higher priorities see the login. A player
	 * with no data file is let through at once.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void punish(PlayerLoginEvent e){
		Player p = e.getPlayer();

		PlayersDataCF pd = new PlayersDataCF(p.getUniqueId());

		if(!pd.exists())return;
		
		pd.load();

		if(isBanned(p.getUniqueId().toString())){
			long current = System.currentTimeMillis();
			long end = getEnd(p.getUniqueId().toString());
			// The non-short-circuit | evaluates both sides, which is harmless here; a refused
			// login carries the KICK_BANNED result.
			if(current < end | end == -1l){
				e.disallow(PlayerLoginEvent.Result.KICK_BANNED, getMessage(p));
				return;
			}
		}
	}
}
