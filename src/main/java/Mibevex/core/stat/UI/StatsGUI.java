/*
 * Builds a 54-slot stats inventory without opening it, placing an emerald in slot 2 whose lore
 * includes the player's time in game as formatted by FormatNumber. The caller must open the
 * returned inventory for the viewer.
 */
package Mibevex.core.stat.UI;

import Mibevex.core.storage.PlayerData;
import Mibevex.core.util.FormatNumber;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StatsGUI {
	/**
	 * When admin is true, the title and time come from target, which must then be non-null.
	 * Otherwise both come from the viewer p and target is ignored. The inventory is owned by p in
	 * either case.
	 */
	public static Inventory openStats(Player p, boolean admin, Player target){
		Inventory inv;
		if(admin){
			inv = Bukkit.createInventory(p, 54, target.getName() + "'s Stats");
		} else{
			inv = Bukkit.createInventory(p, 54, p.getName() + "'s Stats");			
		}
		
		ItemStack global = new ItemStack(Material.EMERALD);
		ItemMeta globmet = global.getItemMeta();
		globmet.setDisplayName(ChatColor.GREEN + ChatColor.BOLD.toString() + "Global");
		String gamemins;
		if(admin){
			gamemins =  FormatNumber.MakeStr(PlayerData.dataMap.get(target.getUniqueId()).get().getLong("player.time"), 1);
		} else{
			gamemins =  FormatNumber.MakeStr(PlayerData.dataMap.get(p.getUniqueId()).get().getLong("player.time"), 1);
		}
		ArrayList<String> globalLore = new ArrayList<String>();
		globalLore.add("");
		globalLore.add(ChatColor.YELLOW + "Gems Earned: " + ChatColor.WHITE + 0);
		globalLore.add("");
		globalLore.add(ChatColor.YELLOW + "Games Played: " + ChatColor.WHITE + 0);
		globalLore.add(ChatColor.YELLOW + "Time In Game: " + ChatColor.WHITE + gamemins);
		globalLore.add("");
		globalLore.add(ChatColor.YELLOW + "Daily Rewards: " + ChatColor.WHITE + 0);
		globalLore.add(ChatColor.YELLOW + "Times Voted: " + ChatColor.WHITE + 0);
		globalLore.add("");
		globalLore.add(ChatColor.YELLOW + "Chests Opened: " + ChatColor.WHITE + 0);
		globmet.setLore(globalLore);
		global.setItemMeta(globmet);
		// Slot 2 is the third cell of the top row.
		inv.setItem(2, global);
		
		return inv;
	}
}
