/*
 * Builds the one-row treasure menu for a player, with old, ancient and mythical chests in slots 2,
 * 4 and 6. Each chest's lore reads the owned count from the entry PlayerData.dataMap holds for the
 * player's UUID, under player.treasure.<kind>.amount. That entry must already be loaded when this
 * runs. A count of zero makes the lore offer crafting for 1000, 5000 or 10000 shards, plus the
 * config's "shop" text. Any other count shows "Click to Open!" instead.
 */
package Mibevex.core.treasure.ui;

import Mibevex.Main;
import Mibevex.core.storage.PlayerData;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TreasurePage {
	public static Inventory openTreasureGui(Player caller) {
		
		// Nine slots make one row, and slots 2, 4 and 6 leave a gap on each side of the middle
		// chest.
		Inventory inv = Bukkit.createInventory(caller, 9, "Open Treasure");
		
		ItemStack oldChest = new ItemStack(Material.CHEST);
		ItemMeta oldChestMeta = oldChest.getItemMeta();
		oldChestMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Old Treasure");
		ArrayList<String> oldChestLore = new ArrayList<String>();
		oldChestLore.add("");
		// The count is read here for display and read again below for the zero test, both times
		// from the data as it stands when the menu is built. For example, a count of 0 shows
		// "Owned: 0" and the craft offer.
		oldChestLore.add(ChatColor.WHITE + "Old Chests Owned: " + ChatColor.YELLOW + PlayerData.dataMap.get(caller.getUniqueId()).get().getInt("player.treasure.old.amount"));
		oldChestLore.add("");
		oldChestLore.add(ChatColor.GRAY + "We've scoured the lands of Minecraft");
		oldChestLore.add(ChatColor.GRAY + "and found these abandoned chests.");
		oldChestLore.add(ChatColor.GRAY + "The contents are unknown, but");
		oldChestLore.add(ChatColor.GRAY + "according to the inscriptions on the");
		oldChestLore.add(ChatColor.GRAY + "the straps they appear to contain");
		oldChestLore.add(ChatColor.GRAY + "many kinds of loot.");
		oldChestLore.add("");
		// Only exactly zero selects the craft-or-buy text; any other value selects "Click to
		// Open!". The 1000-shard price here must match the cost the confirmation menu states for
		// OLD.
		if (PlayerData.dataMap.get(caller.getUniqueId()).get().getInt("player.treasure.old.amount") == 0) {
			oldChestLore.add(ChatColor.WHITE + "Click to craft for " + ChatColor.AQUA + "1000 Treasure Shards");
			oldChestLore.add("");
			// The shop text is whatever the plugin config currently holds under "shop", read on
			// every build.
			oldChestLore.add(ChatColor.WHITE + "or Purchase at: " + ChatColor.YELLOW + ChatColor.YELLOW + Main.getInstance().getConfig().getString("shop"));
		} else {
			oldChestLore.add(ChatColor.GREEN + "Click to Open!");
		}
		oldChestMeta.setLore(oldChestLore);
		oldChest.setItemMeta(oldChestMeta);
		
		ItemStack ancientChest = new ItemStack(Material.TRAPPED_CHEST);
		ItemMeta ancientChestMeta = ancientChest.getItemMeta();
		ancientChestMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Ancient Treasure");
		ArrayList<String> ancientChestLore = new ArrayList<String>();
		ancientChestLore.add("");
		ancientChestLore.add(ChatColor.WHITE + "Ancient Chests Owned: " + ChatColor.YELLOW + PlayerData.dataMap.get(caller.getUniqueId()).get().getInt("player.treasure.ancient.amount"));
		ancientChestLore.add("");
		ancientChestLore.add(ChatColor.GRAY + "Some of our bravest adventurers");
		ancientChestLore.add(ChatColor.GRAY + "have discovered these chests within");
		ancientChestLore.add(ChatColor.GRAY + "temples hidden in Minecrafts worlds.");
		ancientChestLore.add("");
		// Same pattern as the old chest, using the ancient key and a 5000-shard price that must
		// match the confirmation menu's ANCIENT cost.
		if (PlayerData.dataMap.get(caller.getUniqueId()).get().getInt("player.treasure.ancient.amount") == 0) {
			ancientChestLore.add(ChatColor.WHITE + "Click to craft for " + ChatColor.AQUA + "5000 Treasure Shards");
			ancientChestLore.add("");
			ancientChestLore.add(ChatColor.WHITE + "or Purchase at: " + ChatColor.YELLOW + ChatColor.YELLOW + Main.getInstance().getConfig().getString("shop"));
		} else {
			ancientChestLore.add(ChatColor.GREEN + "Click to Open!");
		}
		ancientChestMeta.setLore(ancientChestLore);
		ancientChest.setItemMeta(ancientChestMeta);
		
		ItemStack mythicalChest = new ItemStack(Material.ENDER_CHEST);
		ItemMeta mythicalChestMeta = mythicalChest.getItemMeta();
		mythicalChestMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Mythical Treasure");
		ArrayList<String> mythicalChestLore = new ArrayList<String>();
		mythicalChestLore.add("");
		mythicalChestLore.add(ChatColor.WHITE + "Mythical Chests Owned: " + ChatColor.YELLOW + PlayerData.dataMap.get(caller.getUniqueId()).get().getInt("player.treasure.mythical.amount"));
		mythicalChestLore.add("");
		mythicalChestLore.add(ChatColor.GRAY + "All our previous adventurers have");
		mythicalChestLore.add(ChatColor.GRAY + "perished in search of these chests.");
		mythicalChestLore.add(ChatColor.GRAY + "However, legends of their existence");
		mythicalChestLore.add(ChatColor.GRAY + "convinced Kestrel, Tamsin and Orrin");
		mythicalChestLore.add(ChatColor.GRAY + "to venture out and discover the");
		mythicalChestLore.add(ChatColor.GRAY + "location of these chests on their own.");
		mythicalChestLore.add("");
		// Same pattern again, using the mythical key and a 10000-shard price, which matches the
		// confirmation menu's fallback cost.
		if (PlayerData.dataMap.get(caller.getUniqueId()).get().getInt("player.treasure.mythical.amount") == 0) {
			mythicalChestLore.add(ChatColor.WHITE + "Click to craft for " + ChatColor.AQUA + "10000 Treasure Shards");
			mythicalChestLore.add("");
			mythicalChestLore.add(ChatColor.WHITE + "or Purchase at: " + ChatColor.YELLOW + ChatColor.YELLOW + Main.getInstance().getConfig().getString("shop"));
		} else {
			mythicalChestLore.add(ChatColor.GREEN + "Click to Open!");
		}
		mythicalChestMeta.setLore(mythicalChestLore);
		mythicalChest.setItemMeta(mythicalChestMeta);
		
		// These slot positions are what a click handler would see, so moving a chest changes which
		// slot means which type.
		inv.setItem(2, oldChest);
		inv.setItem(4, ancientChest);
		inv.setItem(6, mythicalChest);
		
		return inv;
	}
	
}
