/*
 * Builds and handles the three-row Report menu. openReport lays out a border, a header naming the
 * target and reason, and one button per report category. For a click on a category button,
 * clickReport closes the menu, assigns the next report id, saves the counter to the config,
 * records the reporter under that id, and alerts staff. The staff alert reads the reported name
 * and reason from ReportCommand's maps keyed by the reporter, so those must be filled before the
 * menu is used; openReport's own target and reason are only displayed.
 */
package Mibevex.core.report;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.report.command.ReportCommand;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.util.UtilMessage;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIManager implements Listener {

	// the categories sit at slots 11, 13 and 15
	private static final String[] categories = { "Hacking", "Chat Abuse", "Gameplay" };
	/**
	 * The three arrays are parallel: index i gives the name, description and icon of the button at
	 * slot 11 + 2i.
	 */
	private static final String[] descriptions = { "Cheats or client mods", "Spam, insults or advertising", "Griefing, exploits or teaming" };
	private static final Material[] icons = { Material.IRON_SWORD, Material.BOOK_AND_QUILL, Material.HOPPER };

	public static Inventory openReport(Player reporter, String target, String reason) {
		Inventory inv = Bukkit.createInventory(reporter, 27, "Report");

		ItemStack border = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		ItemMeta bordermeta = border.getItemMeta();
		bordermeta.setDisplayName(" ");
		border.setItemMeta(bordermeta);
		// Slots 0-9 and 17-26 get the border, leaving 10-16 free in the middle row. Slot 4 is
		// overwritten by the header afterwards.
		for (int i = 0; i < 27; i++) {
			if (i < 10 || i > 16) {
				inv.setItem(i, border);
			}
		}

		ItemStack header = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		ItemMeta headermeta = header.getItemMeta();
		headermeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Report " + target);
		headermeta.setLore(Arrays.asList(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reason));
		header.setItemMeta(headermeta);
		inv.setItem(4, header);

		for (int i = 0; i < categories.length; i++) {
			ItemStack item = new ItemStack(icons[i]);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GREEN + categories[i]);
			meta.setLore(Arrays.asList(ChatColor.GRAY + descriptions[i], "", ChatColor.WHITE + "Click to report"));
			item.setItemMeta(meta);
			inv.setItem(11 + i * 2, item);
		}
		return inv;
	}

	@EventHandler
	public void clickReport(InventoryClickEvent event) {
		// Every click while the Report menu is open is cancelled, including clicks in the player's
		// own inventory, so no items move.
		if (!"Report".equals(event.getInventory().getName())) {
			return;
		}
		event.setCancelled(true);
		// Only clicks in the top Report inventory go on. A null clicked inventory, such as a click
		// outside the window, stops here.
		if (event.getClickedInventory() == null || !"Report".equals(event.getClickedInventory().getName())) {
			return;
		}
		String category = null;
		for (int i = 0; i < categories.length; i++) {
			// For example, slot 13 matches i = 1, Chat Abuse. Any other slot leaves category null
			// and the click does nothing.
			if (event.getSlot() == 11 + i * 2) {
				category = categories[i];
			}
		}
		if (category == null) {
			return;
		}
		Player player = (Player) event.getWhoClicked();
		player.closeInventory();

		// The counter is incremented and written to the config before the id is read, so each
		// click takes a new id one above the last.
		Main.reportCount++;
		Main.getInstance().getConfig().set("reportCount", Main.reportCount);
		Main.getInstance().saveConfig();
		int id = Main.reportCount;
		// Only the reporter's name is stored under the id.
		Main.reportId.put(id, player.getName());

		UtilMessage.message(player, "Report", "Thank you for your report! Your report id is " + ChatColor.YELLOW + "#" + id + ChatColor.GRAY + ".");
		for (Player staff : Bukkit.getOnlinePlayers()) {
			// Staff are alerted only if they pass the TRAINEE rank check and have the userreports
			// preference set in their cached data.
			if (Rank.hasRank(staff, Rank.TRAINEE) && PlayerData.dataMap.get(staff.getUniqueId()).get().getBoolean("player.prefs.exclusive.userreports")) {
				UtilMessage.message(staff, "Report", ChatColor.YELLOW + player.getName() + ChatColor.GRAY + " reported " + ChatColor.YELLOW + ReportCommand.reportPlayer.get(player)
						+ ChatColor.GRAY + " for " + ChatColor.YELLOW + category + ChatColor.GRAY + ": " + ReportCommand.reportReason.get(player));
				UtilMessage.message(staff, "Report", "Use " + ChatColor.YELLOW + "/reporthandle " + id + ChatColor.GRAY + " to handle report " + ChatColor.YELLOW + "#" + id + ChatColor.GRAY + ".");
			}
		}
	}
}
