/*
 * Flags players who fire three or more bows at force 0.5 or higher within one task period and
 * alerts players who pass the TRAINEE rank check. The shoot listener counts shots into a shared
 * map, and the repeating task started by fastBow checks the counts, raises a per-player severity,
 * then clears the counts. Severities are wiped every ten runs.
 */
package Mibevex.core.gwen.fastbow;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class FastBowChecker implements Listener{

	/**
	 * Shots counted since the last task run; cleared at the end of every run.
	 */
	private static HashMap<Player, Integer> arrowsShot = new HashMap<Player, Integer>();
	private static HashMap<Player, Integer> playerSeverity = new HashMap<Player, Integer>();
	
	/**
	 * Counts task runs since severities were last cleared.
	 */
	static int clearSev = 0;

	public static void fastBow() {
		// Repeats every 20 ticks, about one second at the normal tick rate.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable(){
			public void run() {
				// Severities are reset every 10 runs.
				if(clearSev == 10){
					clearSev = 0;
					playerSeverity.clear();
				}
				
				for(Player players : Bukkit.getOnlinePlayers()){
						if(arrowsShot.containsKey(players)){
							if(arrowsShot.get(players) > 2){
								// A second flagged period makes the severity 2 and alerts in gold;
								// a third or later alerts in red.
								if(playerSeverity.containsKey(players)){
									playerSeverity.put(players, playerSeverity.get(players) + 1);
									
									
									for(Player playerz : Bukkit.getOnlinePlayers()){
										if(Rank.hasRank(playerz, Rank.TRAINEE)){
											
											if(playerSeverity.get(players) == 1){
												playerz.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + players.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GREEN + "Fast Bow" + ChatColor.YELLOW + ".");
											}else if(playerSeverity.get(players) == 2){
												playerz.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + players.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GOLD + "Fast Bow" + ChatColor.YELLOW + ".");
											}else {
												playerz.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + players.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.RED + "Fast Bow" + ChatColor.YELLOW + ".");
											}
										}
									}
									
									
								}else{									
									playerSeverity.put(players, 1);
									for(Player playerz : Bukkit.getOnlinePlayers()){
										if(Rank.hasRank(playerz, Rank.TRAINEE)){
											playerz.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + players.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GREEN + "Fast Bow" + ChatColor.YELLOW + ".");
										}
									}
								}
							}
						}
					}
				
				// Clearing here keeps each period separate, so two shots in one second and two in
				// the next never add up to a flag.
				arrowsShot.clear();
				clearSev += 1;
			}
		}, 0, 20);
	}
	
	@EventHandler
	public void checkBowLastShoot(EntityShootBowEvent e){
		
		if(!(e.getEntity() instanceof Player)) return;
		
		if(e.getForce() < 0.5) return;
		
		Player player = (Player) e.getEntity();
		
		if(arrowsShot.containsKey(player)){
			arrowsShot.put(player, arrowsShot.get(player) + 1);
		}else {
			arrowsShot.put(player, 1);
		}
	}
}
