/*
 * Builds, without opening, a 54-slot menu whose title matches the confirmation menu. Every slot
 * holds one red ERROR block whose lore reports insufficient funds.
 */
package Mibevex.core.treasure.ui;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InsufficientFundsPage {
	public static Inventory openInsufPage(Player player) {
		Inventory inv = Bukkit.createInventory(player, 54, "Confirmation");
		
		ItemStack insuf = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta insufMeta = insuf.getItemMeta();
		insufMeta.setDisplayName(ChatColor.RED + "" + ChatColor.UNDERLINE + "ERROR");
		ArrayList<String> insufLore = new ArrayList<>();
		insufLore.add("Your account has insufficient funds.");
		insufMeta.setLore(insufLore);
		insuf.setItemMeta(insufMeta);
		
		// Fills slots 0 through 53, the whole menu, so no slot is left empty.
		for (int i = 0; i < 54; i++)
			inv.setItem(i, insuf);
		
		return inv;
	}
}
