/*
 * Opens the treasure menu when a player right-clicks one of four fixed chest blocks in the
 * configured main world, and records which chest, numbered 1 to 4, in chestClicked.
 * TreasureManager.openTreasure and ClickInventory later read that number to teleport the player
 * and to pick the chest block to remove.
 */
package Mibevex.core.treasure.event;

import Mibevex.Main;
import Mibevex.core.treasure.ui.TreasurePage;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class OpenGUI implements Listener {

	// Hashmap that keeps track of which chest a player has clicked
	public static HashMap<Player, Integer> chestClicked = new HashMap<Player, Integer>();
	
	// When the player right clicks a treasure chest, display the menu
	@EventHandler 
	public void onChestRightClick(PlayerInteractEvent event) {
		// Store local player variable
		Player player = event.getPlayer();
		
		// Locations of the four treasure chests
		Location chest1 = new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), 26,72,-35);
		Location chest2 = new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), 34,72,-15);
		Location chest3 = new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), -23,72,-31);
		Location chest4 = new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), -34,72,-15);
		
		
		// Clicks on air have no block, so this returns before the block's type or location is
		// read.
		if (event.getClickedBlock() == null) {
			return;
		} else if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.CHEST 
				&& (event.getClickedBlock().getLocation().equals(chest1) ||
						event.getClickedBlock().getLocation().equals(chest2) ||
						event.getClickedBlock().getLocation().equals(chest3) ||
						event.getClickedBlock().getLocation().equals(chest4))) {
			// Cancelling stops the chest's own inventory from opening, so only the treasure menu
			// shows.
			event.setCancelled(true);
			
			// Put the player into the hashmap
			if (event.getClickedBlock().getLocation().equals(chest1)) {
				// There is one entry per Player, and the next treasure chest click overwrites it.
				chestClicked.put(player, 1);
			} else if (event.getClickedBlock().getLocation().equals(chest2)) {
				chestClicked.put(player, 2);
			} else if (event.getClickedBlock().getLocation().equals(chest3)) {
				chestClicked.put(player, 3);
			} else {
				// The outer test already matched one of the four locations, so reaching this
				// branch means chest4.
				chestClicked.put(player, 4);
			}
			
			player.openInventory(TreasurePage.openTreasureGui(player));
		}
		
	}
}
