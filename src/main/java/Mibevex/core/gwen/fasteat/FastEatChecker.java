/*
 * Flags players who consume items faster than a set rate and alerts staff. The event handler
 * counts each consumption per player in foodEaten; the repeating task started by fastEat() reads
 * those counts every 20 ticks, raises a per-player severity for anyone over the limit, messages
 * every online player passing the TRAINEE rank check, then empties the counts. The handler only
 * counts if this listener is registered, and the checks only run once fastEat() has been called;
 * both maps are static, so every instance shares them.
 */
package Mibevex.core.gwen.fasteat;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class FastEatChecker implements Listener {
	
	/**
	 * Consumptions per player since the last task run, keyed by the Player object and emptied at
	 * the end of each run.
	 */
	private static HashMap<Player, Integer> foodEaten = new HashMap<>();
	/**
	 * Number of flagged runs per player, wiped every tenth run, so escalation only builds within
	 * that window.
	 */
	private static HashMap<Player, Integer> playerSeverity = new HashMap<>();
	/**
	 * Counts task runs since severities were last wiped.
	 */
	static int clearSev = 0;
	
	@EventHandler
	public void fastEat(PlayerItemConsumeEvent event) {
		Player player = event.getPlayer();
		if(!foodEaten.containsKey(player)) {
			foodEaten.put(player, 1);
		}else {
			foodEaten.put(player, foodEaten.get(player) + 1);
		}
	}
	
	
	public static void fastEat() {
		
		// No initial delay and a period of 20 ticks, about one second at full server speed; a sync
		// task runs on the main thread, alongside the event handler that fills foodEaten.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
			@Override
			public void run() {
				// After ten runs (clearSev counts 0 to 9, then reaches 10), severities reset
				// before this scan.
				if(clearSev == 10) {
					clearSev = 0;
					playerSeverity.clear();
				}
				
				for(Player pl : Bukkit.getOnlinePlayers()) {
					if(foodEaten.containsKey(pl)) {
						// More than two in one run is a flag: 3 consumptions flags the player, 2
						// does not.
						if(foodEaten.get(pl) > 2) {
							//Severity cheat-checker second parts 
							if(playerSeverity.containsKey(pl)) {
								// A repeat flag in the window: severity 2 shows the check name in
								// gold, 3 or more in red.
								playerSeverity.put(pl, playerSeverity.get(pl) + 1);
								for(Player pl2 : Bukkit.getOnlinePlayers()) {
									if(Rank.hasRank(pl2, Rank.TRAINEE)) {
										if(playerSeverity.get(pl) == 1) {
											pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GREEN + "Fast Eat" + ChatColor.YELLOW + ".");	
										}else if(playerSeverity.get(pl) == 2){
											pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GOLD + "Fast Eat" + ChatColor.YELLOW + ".");
										}else {
											pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.RED + "Fast Eat" + ChatColor.YELLOW + ".");
										}
									}
								}
									
							}else {
								//Fast Eat cheat-checker first command
								playerSeverity.put(pl, 1);
								for(Player pl2 : Bukkit.getOnlinePlayers()) {
									if(Rank.hasRank(pl2, Rank.TRAINEE)) {
										pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GREEN + "Fast Eat" + ChatColor.YELLOW + ".");
									}
								}
							}
						}
					}
				}
				// Cleared after the scan so the next run counts only new consumptions.
				foodEaten.clear();
				clearSev += 1;
			}
		}, 0, 20);
	}
}
