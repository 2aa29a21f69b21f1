/*
 * Flags players whose left-click rate is too high and alerts staff. The event handler counts left
 * clicks per player in playerCps; the repeating task started by checkClicks() reads those counts
 * every 20 ticks, raises a per-player severity for anyone at or above the limit, messages online
 * players passing the TRAINEE rank check, then empties the counts. The listener must be registered
 * and checkClicks() called once; both maps are static and shared.
 */
package Mibevex.core.gwen.highcps;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class CPSChecker implements Listener {
	
	/**
	 * Left clicks per player since the last task run, emptied at the end of each run.
	 */
	private static HashMap<Player, Integer> playerCps = new HashMap<>();
	/**
	 * Flagged runs per player, wiped every tenth run, so repeat flags only escalate within that
	 * span.
	 */
	private static HashMap<Player, Integer> playerSeverity = new HashMap<>();
	static int clearSev = 0;
	
	@EventHandler
	public void checkCps(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action click = event.getAction();
		// Only left clicks in the air or on a block are counted; right clicks and other actions
		// leave the count alone.
		if(click == (Action.LEFT_CLICK_AIR) || click == (Action.LEFT_CLICK_BLOCK)){
			if(!playerCps.containsKey(player)) {
				playerCps.put(player, 1);
				// The first click stores 1 and returns so it is not counted twice.
				return;
			}
			playerCps.put(player, playerCps.get(player) + 1);
		}
	}
	
	public static void checkClicks() {
		// Runs on the main thread every 20 ticks, about once per second, so each count is roughly
		// clicks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
			@Override
			public void run() {
				// Once ten runs have passed, every severity is reset before this scan.
				if(clearSev == 10) {
					clearSev = 0;
					playerSeverity.clear();
				}
				
				for(Player pl : Bukkit.getOnlinePlayers()) {
					if(playerCps.containsKey(pl)) {
						// Fourteen or more clicks in one run is a flag: 14 flags the player, 13
						// does not.
						if(playerCps.get(pl) >= 14) {
							//Severity cheat-checker second parts 
							if(playerSeverity.containsKey(pl)) {
								// Repeat flag in the window: severity 2 is shown in gold, 3 or
								// more in red.
								playerSeverity.put(pl, playerSeverity.get(pl) + 1);
								for(Player pl2 : Bukkit.getOnlinePlayers()) {
									if(Rank.hasRank(pl2, Rank.TRAINEE)) {
										if(playerSeverity.get(pl) == 1) {
										pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GREEN + "High CPS" + ChatColor.YELLOW + ".");	
										}else if(playerSeverity.get(pl) == 2){
											pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GOLD + "High CPS" + ChatColor.YELLOW + ".");
										}else {
											pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.RED + "High CPS" + ChatColor.YELLOW + ".");
										}
									}
								}
							}else {
								//High CPS cheat-checker first command
								playerSeverity.put(pl, 1);
								for(Player pl2 : Bukkit.getOnlinePlayers()) {
									if(Rank.hasRank(pl2, Rank.TRAINEE)) {
										pl2.sendMessage(ChatColor.AQUA + "" + ChatColor.MAGIC + "K" + ChatColor.RED + "" + ChatColor.BOLD + " GWEN > " + ChatColor.GOLD + pl.getName() + ChatColor.YELLOW + " suspected of " + ChatColor.GREEN + "High CPS" + ChatColor.YELLOW + ".");
									}
								}
							}
						}
					}
				}
				// Reset after scanning so each run measures only the clicks since the previous
				// one.
				playerCps.clear();
				clearSev += 1;
			}
		}, 0, 20);
	}

}
