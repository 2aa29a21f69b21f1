/*
 * Builds, but does not open, a 54-slot confirmation menu for crafting a chest of the given
 * treasure type. The top row shows the shard cost, the centre shows the chest, and the bottom
 * three rows carry OK buttons on the left and CANCEL buttons on the right. Nothing here listens
 * for clicks; the method only fills and returns the inventory.
 */
package Mibevex.core.treasure.ui;

import Mibevex.core.treasure.Treasure;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfirmationPage {
	public static Inventory openConfirmationPage(Player player , Treasure type) {
		
		Inventory inv = Bukkit.createInventory(player, 54, "Confirmation");

		ItemStack title = new ItemStack(Material.PRISMARINE_SHARD);
		ItemMeta titleMeta = title.getItemMeta();
		ArrayList<String> titleLore = new ArrayList<String>();
		titleMeta.setDisplayName(ChatColor.WHITE + "Treasure Shards");
		// Any type other than OLD or ANCIENT, null included, falls to the 10000-shard cost. The
		// chest name below follows the same split, so the two checks must stay in step.
		if (type == Treasure.OLD)
			titleLore.add(ChatColor.GRAY + "1000 Treasure Shards will be");
		else if (type == Treasure.ANCIENT)
			titleLore.add(ChatColor.GRAY + "5000 Treasure Shards will be");
		else
			titleLore.add(ChatColor.GRAY + "10000 Treasure Shards will be");
		titleLore.add(ChatColor.GRAY + "deducted from your account balance");
		titleMeta.setLore(titleLore);
		title.setItemMeta(titleMeta);
		
		ItemStack item = new ItemStack(Material.CHEST);
		ItemMeta itemMeta = item.getItemMeta();
		if (type == Treasure.OLD) {
			itemMeta.setDisplayName(ChatColor.WHITE + "Old Chest");
		} else if (type == Treasure.ANCIENT) {
			itemMeta.setDisplayName(ChatColor.WHITE + "Ancient Chest");
		} else {
			itemMeta.setDisplayName(ChatColor.WHITE + "Mythical Chest");
		}
		item.setItemMeta(itemMeta);
		
		ItemStack okButton = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta okButtonMeta = okButton.getItemMeta();
		okButtonMeta.setDisplayName(ChatColor.GREEN + "OK");
		okButton.setItemMeta(okButtonMeta);
		
		ItemStack cancelButton = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta cancelButtonMeta = cancelButton.getItemMeta();
		cancelButtonMeta.setDisplayName(ChatColor.RED + "CANCEL");
		cancelButton.setItemMeta(cancelButtonMeta);
		
		// Slot 4 is the centre of the top row, and slot 22 is the centre of the third row (row 2 ×
		// 9 + column 4).
		inv.setItem(4, title);
		inv.setItem(22, item);
		// Each of the bottom three rows gets OK in columns 0–2 and CANCEL in columns 6–8. For
		// example, row 3 is slots 27–35, so OK fills 27–29 and CANCEL fills 33–35. The same
		// ItemStack is placed in every matching slot.
		for (int i = 27; i < 30; i++)
			inv.setItem(i, okButton);
		for (int i = 33; i < 36; i++)
			inv.setItem(i, cancelButton);
		
		for (int i = 36; i < 39; i++)
			inv.setItem(i, okButton);
		for (int i = 42; i < 45; i++)
			inv.setItem(i, cancelButton);
		
		for (int i = 45; i < 48; i++)
			inv.setItem(i, okButton);
		for (int i = 51; i < 54; i++)
			inv.setItem(i, cancelButton);
		
		return inv;
	}
}
