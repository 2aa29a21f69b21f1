/*
 * Keeps per-player treasure counts in the player's data and runs the treasure-opening sequence.
 * hasTreasure reads a count, addTreasure adds one and saves, and openTreasure takes one away,
 * saves, shows a title and messages, then teleports the player to the chest recorded in
 * OpenGUI.chestClicked and calls initiateTreasure. initiateTreasure removes that chest block and
 * schedules its return 200 ticks later. In the shown code, ClickInventory calls hasTreasure before
 * openTreasure, so a count is only decremented after it was read above zero.
 */
package Mibevex.core.treasure;

import Mibevex.Main;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.treasure.event.OpenGUI;
import Mibevex.core.util.Title;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * All methods are static and keep no state of their own; counts live under
 * player.treasure.<type>.amount in the data that PlayerData.dataMap holds for the player's UUID.
 */
public class TreasureManager {

	// Uses up one treasure of the given type, then moves the player to the clicked chest
	// and starts the treasure minigame
	@SuppressWarnings("deprecation")
	public static void openTreasure(final Player player, Treasure type, final int chest) {
		
		// Opening OLD treasure chests
		if (type == Treasure.OLD) {
			Title t = new Title(ChatColor.YELLOW + "Old Treasure", "Choose 4 Chests To Open");
			t.send(player);
			player.sendMessage(ChatColor.BLUE + "Treasure> " + ChatColor.GRAY + "Choose 4 Chests To Open");
			
			// Take one treasure from the player's data
			PlayerData.dataMap.get(player.getUniqueId()).get().set("player.treasure.old.amount",
					PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.old.amount")-1);
			player.closeInventory();
			
			// Opening ANCIENT treasure
		} else if (type == Treasure.ANCIENT) {
			Title t = new Title(ChatColor.GOLD + "Ancient Treasure", "Choose 4 Chests To Open");
			t.setStayTime(200);
			t.send(player);
			// Unlike OLD, ANCIENT and MYTHICAL openings are broadcast to every online player, not
			// only sent to the opener.
			Bukkit.broadcastMessage(ChatColor.BLUE + "Treasure> " + ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " is opening a " + ChatColor.GOLD + "Ancient Treasure");
			player.sendMessage(ChatColor.BLUE + "Treasure> " + ChatColor.GRAY + "Choose 4 Chests To Open");
			
			// Take one treasure from the player's data
			PlayerData.dataMap.get(player.getUniqueId()).get().set("player.treasure.ancient.amount",
					PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.ancient.amount")-1);
			player.closeInventory();
			
			// Opening MYTHICAL treasure
		} else if (type == Treasure.MYTHICAL) {
			Title t = new Title(ChatColor.RED + "Mythical Treasure", "Choose 4 Chests To Open");
			t.setStayTime(200);
			t.send(player);
			Bukkit.broadcastMessage(ChatColor.BLUE + "Treasure> " + ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " is opening a " + ChatColor.RED + "Mythical Treasure");
			player.sendMessage(ChatColor.BLUE + "Treasure> " + ChatColor.GRAY + "Choose 4 Chests To Open");
			
			// Take one treasure from the player's data
			PlayerData.dataMap.get(player.getUniqueId()).get().set("player.treasure.mythical.amount",
					PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.mythical.amount")-1);
			player.closeInventory();
		}
		// Saving once here covers whichever of the three branches decremented a count.
		PlayerData.dataMap.get(player.getUniqueId()).save();
		
		// The teleport target comes from the chest recorded by OpenGUI, while initiateTreasure
		// gets the chest argument; ClickInventory passes that same map value for both. The map
		// needs an entry for this player, because the comparison unboxes it.
		if (OpenGUI.chestClicked.get(player) == 1) {
			// Each target is the matching chest block's corner plus 0.5 on x and z, which puts the
			// player at the block's centre: block 26,72,-35 gives 26.5,72,-34.5.
			player.teleport(new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), 26.5, 72, -34.5));
			initiateTreasure(player, type, chest);
		} else if (OpenGUI.chestClicked.get(player) == 2) {
			player.teleport(new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), 34.5, 72, -14.5));
			initiateTreasure(player, type, chest);
		} else if (OpenGUI.chestClicked.get(player) == 3) {
			player.teleport(new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), -22.5, 72, -30.5));
			initiateTreasure(player, type, chest);
		} else {
			// Any value other than 1 to 3 lands here, so 4 goes to the fourth chest at block
			// -34,72,-15.
			player.teleport(new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")), -33.5, 72, -14.5));
			initiateTreasure(player, type, chest);
		}
		
	}
	
	// Check if the player can open a certain type of treasure
	public static boolean hasTreasure(Player player, Treasure type) {
		// A missing path reads as 0 with Bukkit's getInt, so a player with no recorded treasure
		// gets false.
		if (type == Treasure.OLD) {
			if (PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.old.amount") > 0) {
				return true;
			} else {
				return false;
			}
		} else if (type == Treasure.ANCIENT) {
			if (PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.ancient.amount") > 0) {
				return true;
			} else {
				return false;
			}
		} else if (type == Treasure.MYTHICAL) {
			if (PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.mythical.amount") > 0) {
				return true;
			} else {
				return false;
			}
		}
		// Reached only when type matches none of the three branches, such as null.
		return false;
	}
	
	// Add the treasure type to player's data
	public static void addTreasure(Player player, Treasure type) {
		// These are separate ifs, but an enum value matches at most one of them, so at most one
		// count gets +1 and one save.
		if (type == Treasure.OLD) {
			PlayerData.dataMap.get(player.getUniqueId()).get().set("player.treasure.old.amount",
					PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.old.amount")+1);
			PlayerData.dataMap.get(player.getUniqueId()).save();
		}
		if (type == Treasure.ANCIENT) {
			PlayerData.dataMap.get(player.getUniqueId()).get().set("player.treasure.ancient.amount",
					PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.ancient.amount")+1);
			PlayerData.dataMap.get(player.getUniqueId()).save();
		}
		if (type == Treasure.MYTHICAL) {
			PlayerData.dataMap.get(player.getUniqueId()).get().set("player.treasure.mythical.amount",
					PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.treasure.mythical.amount")+1);
			PlayerData.dataMap.get(player.getUniqueId()).save();
		}
	}
		
	
	// Initiate the treasure Minigame
	// The clicked chest block is removed and put back after 200 ticks
	public static void initiateTreasure(Player player, Treasure type, int chest) {
		
		// First chest
		if (chest == 1) {
			// These block coordinates match chest1 in OpenGUI and the first teleport in
			// openTreasure.
			final Block chest1 = Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")).getBlockAt(26, 72, -35);
			// Type id 0 clears the block to air. The task below sets it back to id 54, a chest,
			// after 200 ticks, which is about 10 seconds at the standard 20 ticks per second.
			chest1.setTypeId(0);
			// The block is final so the anonymous Runnable can capture it, and a sync delayed task
			// runs on the main server thread.
			Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					chest1.setTypeId(54);
				}
			}, 200);
		
		// Second chest
		} else if (chest == 2) {
			final Block chest2 = Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")).getBlockAt(34, 72, -15);
			chest2.setTypeId(0);
			Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					chest2.setTypeId(54);
				}
			}, 200);
			
		// Third chest
		} else if (chest == 3) {
			final Block chest3 = Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")).getBlockAt(-23, 72, -31);
			chest3.setTypeId(0);
			Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					chest3.setTypeId(54);
				}
			}, 200);
			
		// Fourth chest
		} else {
			// Every chest value other than 1 to 3 targets this fourth block at -34,72,-15.
			final Block chest4 = Bukkit.getWorld(Main.getInstance().getConfig().getString("main-world")).getBlockAt(-34, 72, -15);
			chest4.setTypeId(0);
			Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					chest4.setTypeId(54);
				}
			}, 200);
		}
		
	}
	
}
