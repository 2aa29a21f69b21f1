/*
 * Builds the 54-slot Punish menu for a target. It loads the target's data (from the cache if
 * online, or by UUID from storage if offline) and puts a header at slot 4. It adds severity
 * options whose lengths come from getDuration and the count of past offences, extra options for
 * moderators, and up to nine history entries along the bottom row. getDuration turns a category,
 * severity and past-offence count into hours, and option shows that length on each button.
 */
package Mibevex.core.punish.ui;

import Mibevex.core.punish.Category;
import Mibevex.core.punish.PunishmentHandler;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;
import Mibevex.core.util.FormatNumber;
import Mibevex.core.util.PastOffences;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PunishPage {

	@SuppressWarnings("deprecation")
	public static Inventory openPunish(Player staff, String target, String reason, boolean moderator) {
		// An online match also replaces target with the player's exact name, which is used for the
		// header.
		Player t = Bukkit.getPlayer(target);
		PlayersDataCF pd;
		if (t != null) {
			pd = PlayerData.dataMap.get(t.getUniqueId());
			target = t.getName();
		} else {
			// Looking up an offline player by name is deprecated, hence the suppression on this
			// method.
			pd = new PlayersDataCF(Bukkit.getOfflinePlayer(target).getUniqueId());
			if (!pd.exists()) {
				staff.sendMessage(ChatColor.BLUE + "Offline Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + target + ChatColor.GRAY + "].");
				// Callers must handle this exception. The staff member has already been told that
				// no match was found.
				throw new IllegalArgumentException("No player named " + target);
			}
		}
		// load() runs for online and offline data alike before any value is read.
		pd.load();

		// The leading spaces are part of the menu title, so anything that matches this inventory
		// by name must use the same string.
		Inventory inv = Bukkit.createInventory(staff, 54, "            Punish");
		inv.setItem(4, item(new ItemStack(Material.SKULL_ITEM, 1, (short) 3), ChatColor.GREEN + "" + ChatColor.BOLD + target,
				Arrays.asList(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reason)));

		inv.setItem(19, option(Material.BOOK_AND_QUILL, "Chat Offence", "Mute", pd, Category.ChatOffense, 1));
		// The warning button carries no severity, duration or offence count, unlike the option
		// buttons.
		inv.setItem(25, item(new ItemStack(Material.PAPER), "§a§lWarning",
				Arrays.asList(ChatColor.GRAY + "A friendly warning, kept in the history.")));
		// Without moderator, only severity 1 chat offence and the warning are shown.
		if (moderator) {
			inv.setItem(28, option(Material.BOOK_AND_QUILL, "Chat Offence", "Mute", pd, Category.ChatOffense, 2));
			inv.setItem(37, option(Material.BOOK_AND_QUILL, "Chat Offence", "Mute", pd, Category.ChatOffense, 3));
			inv.setItem(21, option(Material.HOPPER, "Exploiting", "Ban", pd, Category.Exploiting, 1));
			inv.setItem(23, option(Material.IRON_SWORD, "Hacking", "Ban", pd, Category.Hacking, 1));
			inv.setItem(32, option(Material.IRON_SWORD, "Hacking", "Ban", pd, Category.Hacking, 2));
			inv.setItem(41, option(Material.IRON_SWORD, "Hacking", "Ban", pd, Category.Hacking, 3));
			inv.setItem(26, item(new ItemStack(Material.ENCHANTED_BOOK), "§a§lPermanent Report Ban",
					Arrays.asList(ChatColor.YELLOW + "Report Ban: " + ChatColor.WHITE + "Permanent")));
			inv.setItem(34, item(new ItemStack(Material.REDSTONE_BLOCK), "§a§lPermanent Ban",
					Arrays.asList(ChatColor.YELLOW + "Ban: " + ChatColor.WHITE + "Permanent")));
			inv.setItem(43, item(new ItemStack(Material.BOOK_AND_QUILL), "§a§lPermanent Mute",
					Arrays.asList(ChatColor.YELLOW + "Mute: " + ChatColor.WHITE + "Permanent")));
		}

		// bottom row: history entries 1-9, the material telling PunishmentHandler.getType the category
		for (int i = 1; i <= 9; i++) {
			// Slots 45 to 53 hold entries 1 to 9 (44 + i). An entry appears only when its state
			// flag is true; otherwise its slot stays empty.
			String path = "player.punish.history." + i;
			if (!pd.get().getBoolean(path + ".state")) {
				continue;
			}
			List<String> lore = pd.get().getStringList(path + ".lore");
			// The first lore line names the type, and its ending picks the icon, with an iron
			// sword as the default.
			String type = lore.isEmpty() ? "" : lore.get(0);
			Material mat = Material.IRON_SWORD;
			if (type.endsWith("Warning")) {
				mat = Material.PAPER;
			} else if (type.endsWith("ChatOffense")) {
				mat = Material.BOOK_AND_QUILL;
			} else if (type.endsWith("Exploiting")) {
				mat = Material.HOPPER;
			} else if (type.endsWith(ChatColor.RESET + "Other")) {
				mat = Material.ENCHANTED_BOOK;
			} else if (type.endsWith("Other")) {
				mat = Material.REDSTONE_BLOCK;
			}
			long end = pd.get().getLong(path + ".end");
			String name;
			// A blank line and a status line are appended to the lore for display.
			lore.add("");
			// A removed entry wins over an expired one. An end of -1 never passes the expiry test,
			// so a permanent entry shows as Active.
			if (PunishmentHandler.isRemoved(pd, i)) {
				name = ChatColor.RED + "" + ChatColor.BOLD + "Removed";
				lore.add(ChatColor.YELLOW + "Removed by: " + ChatColor.WHITE + pd.get().getString(path + ".removeAdmin"));
			} else if (end != -1 && end <= System.currentTimeMillis()) {
				name = ChatColor.GRAY + "" + ChatColor.BOLD + "Expired";
				lore.add(ChatColor.GRAY + "This punishment has run out.");
			} else {
				name = ChatColor.GREEN + "" + ChatColor.BOLD + "Active";
				lore.add(ChatColor.WHITE + "Click to remove");
			}
			inv.setItem(44 + i, item(new ItemStack(mat), name, lore));
		}
		return inv;
	}

	// length in hours, doubled for each past offence; -1 (permanent) from the fourth offence on
	public static long getDuration(Category category, int severity, int pastOffences) {
		// For example, a severity 2 chat offence with 1 past offence gives 24 << 1 = 48 hours, and
		// with 3 past offences it gives -1.
		long hours;
		if (category == Category.ChatOffense) {
			// Any severity besides 1 and 2 gets the top value of 168 hours.
			hours = severity == 1 ? 2 : severity == 2 ? 24 : 168;
		} else if (category == Category.Exploiting) {
			hours = 24;
		} else {
			// Hacking and any other category use 24, 168 or 720 hours, and a severity besides 1
			// and 2 gets 720.
			hours = severity == 1 ? 24 : severity == 2 ? 168 : 720;
		}
		if (pastOffences >= 3) {
			return -1;
		}
		return hours << pastOffences;
	}

	private static ItemStack option(Material mat, String category, String action, PlayersDataCF pd, Category c, int severity) {
		// The count comes from PastOffences for the same category and severity, so each button
		// shows its own count.
		int past = PastOffences.getPastOffences(pd, c, severity);
		long hours = getDuration(c, severity, past);
		// Hours are converted to milliseconds for FormatNumber.MakeStr, so 48 hours becomes
		// 172,800,000.
		String length = hours == -1 ? "Permanent" : FormatNumber.MakeStr(hours * 3600000L, 1);
		return item(new ItemStack(mat), "§a§lSeverity " + severity, Arrays.asList(ChatColor.GRAY + category,
				ChatColor.YELLOW + action + ": " + ChatColor.WHITE + length,
				ChatColor.YELLOW + "Past Offences: " + ChatColor.WHITE + past));
	}

	/**
	 * Sets the name and lore on the stack's meta, writes the meta back and returns the same stack.
	 */
	private static ItemStack item(ItemStack item, String name, List<String> lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
