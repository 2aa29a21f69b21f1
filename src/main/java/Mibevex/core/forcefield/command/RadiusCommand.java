/*
 * Lets an OWNER set a personal forcefield radius with /radius and runs a repeating task that
 * shoves nearby non-ADMIN players away from each qualifying player. The command stores the radius
 * in a shared static map, the timer task reads it with 5 as the fallback, and the quit listener
 * removes the entry. enableForcefield must be called for the task to start.
 */
package Mibevex.core.forcefield.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.util.FormatNumber;
import Mibevex.core.util.NoPerms;
import Mibevex.core.util.UtilMessage;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class RadiusCommand implements CommandExecutor, Listener{

	/**
	 * Keyed by the Player object, holding only radii set through the command.
	 */
	private static HashMap<Player, Integer> _radius = new HashMap<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			UtilMessage.message(sender, "Radius", "Players only.");
			return false;
		}
		
		Player player = (Player) sender;
		if(!Rank.hasRank(player, Rank.OWNER)) {
			player.sendMessage(NoPerms.sendNoPerm("OWNER"));
			return false;
		}
		
		if(args.length == 0) {
			UtilMessage.message(player, "Forcefield", "Invalid Input. Correct input is " +ChatColor.YELLOW + "/radius #"  + ChatColor.GRAY + ".");
			return false;
		}
		
		try {
			// Non-numeric input such as "abc" throws here and is reported by the catch below
			// instead of being stored.
			int radius = Integer.parseInt(args[0]);
			_radius.put(player, radius);
			UtilMessage.message(player, "Forcefield", "Radius set to " + ChatColor.YELLOW + radius  + ChatColor.GRAY  + ".");
		} catch(Exception e) {
			UtilMessage.message(player, "Forcefield", "Invalid Input. Correct input is " +ChatColor.YELLOW + "/radius #"  + ChatColor.GRAY + ".");
			return false;
		}
		
		return true;
	}
	
	public static void enableForcefield() {
		// Scheduled with no delay to repeat every 10 ticks; each call to enableForcefield starts
		// another independent task.
		new BukkitRunnable() {
			public void run() {
				for(Player player : Bukkit.getOnlinePlayers()) {
					// A player pushes others only with the forcefield flag set in their stored
					// data and either passing the ADMIN rank check or holding exactly YOUTUBE or
					// YT.
					if(PlayerData.dataMap.get(player.getUniqueId()).get().getBoolean("player.forcefield.enabled") == true && (Rank.hasRank(player, Rank.ADMIN) ||  Rank.getRank(player) == Rank.YOUTUBE || Rank.getRank(player) == Rank.YT))
						for(Player playerZ : Bukkit.getOnlinePlayers()){
							if(player.equals(playerZ)) continue;
							int radius = 5;
							if(_radius.containsKey(player)) {
								radius = _radius.get(player);
							}
							
							if(FormatNumber.offset(playerZ, player) <= radius && !Rank.hasRank(playerZ, Rank.ADMIN)) {
								//Check if the player is riding an entity.
								Entity ent = playerZ;
								// Climbs to the bottom of the vehicle stack, so for a player
								// riding a horse the horse is pushed and carries the rider with
								// it.
								while(ent.getVehicle() != null){
									ent = ent.getVehicle();
								}
								FormatNumber.velocity(ent, FormatNumber.getTrajectory2d(player, ent), 1.6, true, 0.8, 0.0, 10, true);
								ent.getWorld().playSound(playerZ.getLocation(), Sound.CHICKEN_EGG_POP, 2, 0.5F);
							}
						}
				}
			}
			
		}.runTaskTimer(Main.instance, 0, 10);
		
	}
	
	 /*
	  * 
	  * Remove radius upon player quitting.
	  * 
	  */
	@EventHandler
	public void removeRadius(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		_radius.remove(player);
	}
	
	

}
