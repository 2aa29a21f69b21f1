/*
 * Builds a six-row, 54-slot preferences inventory for one player, with a go-back bed in slot 0, a
 * pane border around the edges, and a pair of items for each of two toggles, private messaging and
 * player chat. Both the enabled and disabled variant of each toggle are built up front, then the
 * player's stored booleans from PlayerData pick which pair is placed. The inventory is only
 * returned here; showing it is left to the caller.
 */
package Mibevex.core.prefs.ui;

import Mibevex.core.storage.PlayerData;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UserPage {

	
	/**
	 * The caller's data must already be in PlayerData.dataMap, because the lookups below
	 * dereference it with no null check. Every call builds a fresh inventory and fresh item
	 * stacks.
	 */
	public static Inventory userPreferences(Player caller) {
		// A null holder leaves the inventory unattached to any block or entity, and 54 is six rows
		// of nine.
		Inventory inv = Bukkit.createInventory(null, 54, "User Preferences");
		
		ItemStack back = new ItemStack(Material.BED);
		ItemMeta backmeta = back.getItemMeta();
		backmeta.setDisplayName(ChatColor.GRAY + "← Go Back");
		back.setItemMeta(backmeta);
		
		ItemStack border = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta bordermeta = border.getItemMeta();
		// A single space as the name keeps hovering over a border pane from showing any visible
		// label.
		bordermeta.setDisplayName(" ");
		border.setItemMeta(bordermeta);
		
		ItemStack hubGames = new ItemStack(Material.FIREBALL);
		ItemMeta hubGamesmeta = hubGames.getItemMeta();
		hubGamesmeta.setDisplayName(ChatColor.GREEN + "Hub Games");
		hubGames.setItemMeta(hubGamesmeta);
		
		// Each toggle has an enabled (T) and disabled (F) variant, and the blank second lore line
		// spaces the state apart from the click hint.
		ItemStack privateMsgT = new ItemStack(Material.MAP);
		ItemMeta privateMsgTmeta = privateMsgT.getItemMeta();
		privateMsgTmeta.setDisplayName(ChatColor.GREEN + "Private Messaging");
		ArrayList<String> privateMsgTLore = new ArrayList<String>();
		privateMsgTLore.add(ChatColor.GREEN + "Enabled");
		privateMsgTLore.add("");
		privateMsgTLore.add(ChatColor.WHITE + "Click to Disable");
		privateMsgTmeta.setLore(privateMsgTLore);
		privateMsgT.setItemMeta(privateMsgTmeta);
		
		ItemStack privateMsgF = new ItemStack(Material.MAP);
		ItemMeta privateMsgFmeta = privateMsgF.getItemMeta();
		privateMsgFmeta.setDisplayName(ChatColor.RED + "Private Messaging");
		ArrayList<String> privateMsgFLore = new ArrayList<String>();
		privateMsgFLore.add(ChatColor.RED + "Disabled");
		privateMsgFLore.add("");
		privateMsgFLore.add(ChatColor.WHITE + "Click to Enable");
		privateMsgFmeta.setLore(privateMsgFLore);
		privateMsgF.setItemMeta(privateMsgFmeta);
		
		// Each dye item sits one row below its toggle item (slot + 9, so 16 goes to 25 and 14 goes
		// to 23) and repeats its name and lore.
		ItemStack privateMsgTdye = new ItemStack(Material.INK_SACK, 1, (short)10);
		ItemMeta privateMsgTdyemeta = privateMsgTdye.getItemMeta();
		privateMsgTdyemeta.setDisplayName(ChatColor.GREEN + "Private Messaging");
		ArrayList<String> privateMsgTdyeLore = new ArrayList<String>();
		privateMsgTdyeLore.add(ChatColor.GREEN + "Enabled");
		privateMsgTdyeLore.add("");
		privateMsgTdyeLore.add(ChatColor.WHITE + "Click to Disable");
		privateMsgTdyemeta.setLore(privateMsgTdyeLore);
		privateMsgTdye.setItemMeta(privateMsgTdyemeta);
		
		ItemStack privateMsgFdye = new ItemStack(Material.INK_SACK, 1, (short)8);
		ItemMeta privateMsgFdyemeta = privateMsgFdye.getItemMeta();
		privateMsgFdyemeta.setDisplayName(ChatColor.RED + "Private Messaging");
		ArrayList<String> privateMsgFdyeLore = new ArrayList<String>();
		privateMsgFdyeLore.add(ChatColor.RED + "Disabled");
		privateMsgFdyeLore.add("");
		privateMsgFdyeLore.add(ChatColor.WHITE + "Click to Enable");
		privateMsgFdyemeta.setLore(privateMsgFdyeLore);
		privateMsgFdye.setItemMeta(privateMsgFdyemeta);
		
		ItemStack chatMsgT = new ItemStack(Material.PAPER);
		ItemMeta chatMsgTmeta = chatMsgT.getItemMeta();
		chatMsgTmeta.setDisplayName(ChatColor.GREEN + "Player Chat");
		ArrayList<String> chatMsgTLore = new ArrayList<String>();
		chatMsgTLore.add(ChatColor.GREEN + "Enabled");
		chatMsgTLore.add("");
		chatMsgTLore.add(ChatColor.WHITE + "Click to Disable");
		chatMsgTmeta.setLore(chatMsgTLore);
		chatMsgT.setItemMeta(chatMsgTmeta);
		
		ItemStack chatMsgF = new ItemStack(Material.PAPER);
		ItemMeta chatMsgFmeta = chatMsgT.getItemMeta();
		chatMsgFmeta.setDisplayName(ChatColor.RED + "Player Chat");
		ArrayList<String> chatMsgFLore = new ArrayList<String>();
		chatMsgFLore.add(ChatColor.RED + "Disabled");
		chatMsgFLore.add("");
		chatMsgFLore.add(ChatColor.WHITE + "Click to Enable");
		chatMsgFmeta.setLore(chatMsgFLore);
		chatMsgF.setItemMeta(chatMsgFmeta);
		
		ItemStack chatMsgTdye = new ItemStack(Material.INK_SACK, 1, (short) 10);
		ItemMeta chatMsgTdyemeta = chatMsgT.getItemMeta();
		chatMsgTdyemeta.setLore(chatMsgTLore);
		chatMsgTdye.setItemMeta(chatMsgTmeta);
		
		ItemStack chatMsgFdye = new ItemStack(Material.INK_SACK, 1, (short) 8);
		ItemMeta chatMsgFdyemeta = chatMsgF.getItemMeta();
		chatMsgFdyemeta.setLore(chatMsgFLore);
		chatMsgFdye.setItemMeta(chatMsgFmeta);
		
		/* default items - to always have. */
		inv.setItem(0, back);
	    // Slots 1 through 8 complete the top row beside the back item in slot 0.
	    for (int i = 1; i < 9; i++) {
	    	inv.setItem(i, border);
	    }
		
		/* Items */
	    
	  if (PlayerData.dataMap.get(caller.getUniqueId()).get().getBoolean("player.prefs.user.privatemsgs") == false) {
		  // A stored false for privatemsgs places the disabled variants at slots 16 and 25, and
		  // any true places the enabled ones.
		  inv.setItem(16, privateMsgF);
		  inv.setItem(25, privateMsgFdye);
	  } else {
		  inv.setItem(16, privateMsgT);
		  inv.setItem(25, privateMsgTdye);
	  }
	  
	  // The chat key stores the disabled state, so its sense is the reverse of privatemsgs: true
	  // here places the disabled variants at 14 and 23, and false places the enabled ones.
	  if (PlayerData.dataMap.get(caller.getUniqueId()).get().getBoolean("player.prefs.user.chatmsgsdisabled") == true) {
		  inv.setItem(14, chatMsgF);
		  inv.setItem(23, chatMsgFdye);
	  } else {
		  inv.setItem(14, chatMsgT);
		  inv.setItem(23, chatMsgTdye);
	  }
	  
		
		/* borders for rest of gui */
		inv.setItem(9, border);
		// These are the first and last slots of rows two to five (9/17, 18/26, 27/35, 36/44),
		// forming the left and right edges.
		inv.setItem(17, border);
		inv.setItem(18, border);
		inv.setItem(26, border);
		inv.setItem(27, border);
		inv.setItem(35, border);
		inv.setItem(36, border);
		inv.setItem(44, border);
		// Slots 45 to 53 fill the whole bottom row.
		for (int i = 45 ; i < 54; i++) {
			inv.setItem(i,  border);
		}
		
		return inv;
	}
}
