/*
 * Reports and adds to each player's play time, stored under player.time. The command reads the
 * value from the cached data of an online player, or from a newly built store for an offline one.
 * enableTime starts a repeating task that adds to the value for everyone online.
 */
package Mibevex.core.time.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;
import Mibevex.core.util.FormatNumber;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class TimeCommand implements CommandExecutor, Listener{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Console senders skip the rank check; only players must have moderator rank.
		if((sender instanceof Player) && !(Rank.hasRank((Player)sender, Rank.MODERATOR))){
			sender.sendMessage(NoPerms.sendNoPerm("MOD"));
			return false;
		}
				
		if(args.length == 0){
			UtilMessage.message(sender, "Time", "Usage: /time <playerName>");
			return false;
		}
		
		PlayersDataCF pd;
		Player target = Bukkit.getPlayerExact(args[0]);
		if(target == null){
			// An offline name gets a new store keyed by its offline UUID, and exists() checks that
			// store before it is loaded.
			OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);
			pd = new PlayersDataCF(op.getUniqueId());
		}else{
			pd = PlayerData.dataMap.get(target.getUniqueId());
		}
		
		if(!pd.exists()){
			UtilMessage.message(sender, "Time", "Player " + ChatColor.YELLOW + args[0] + ChatColor.GRAY + " not found!");
			return false;
		}
		pd.load();
		long time = pd.get().getLong("player.time");
		UtilMessage.message(sender, "Time", ChatColor.YELLOW + args[0] + ChatColor.GRAY + " has spent " + ChatColor.YELLOW + FormatNumber.MakeStr(time, 1) + ChatColor.GRAY + " in game");
		
		return false;
	}
	
	/**
	 * Each call schedules another timer, so call it once, after Main.instance is set; every online
	 * player must have a dataMap entry. The value grows by 1000 every 20 ticks, loaded before
	 * reading and saved after each change.
	 */
	public static void enableTime(){
		new BukkitRunnable(){
			@Override
			public void run(){
				for(Player pl : Bukkit.getOnlinePlayers()){
					PlayerData.dataMap.get(pl.getUniqueId()).load();
					long time = PlayerData.dataMap.get(pl.getUniqueId()).get().getLong("player.time");
					time += 1000;
					PlayerData.dataMap.get(pl.getUniqueId()).get().set("player.time", time);
					PlayerData.dataMap.get(pl.getUniqueId()).save();
				}
			}
		}.runTaskTimer(Main.instance, 0l, 20l);
	}

}
