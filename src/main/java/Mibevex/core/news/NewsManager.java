/*
 * Keeps up to eight numbered news lines, slots 1 to 8, in the shared map Main.newsLines and copies
 * each change into the plugin config under "news.<slot>", saving the config on every write. The
 * player-facing methods newsSet, newsAdd and newsDelete check a slot, call setLine or deleteLine
 * for the actual write, and reply in chat, while newsList and showNews only read through getLine.
 * Deleting keeps the slot's key in the map with a null value, so null means empty throughout this
 * class and the map never shrinks, which matters because newsList loops up to its size.
 */
package Mibevex.core.news;

import Mibevex.Main;
import Mibevex.core.util.Title;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class NewsManager {

	/**
	 * Overwrites the given slot whether or not it already holds text. Example: slot 3 with "&aSale
	 * " stores "&aSale " and echoes it in green. Slots outside 1 to 8 get the error reply and
	 * nothing is written.
	 */
	public static void newsSet(Player player, int slot, String newsEntry) {

		if(slot <= 8 && slot >= 1){

			setLine(slot, newsEntry);

			// Reads back through getLine rather than using newsEntry, so the reply shows what the
			// map now holds, with '&' colour codes translated.
			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + slot + " " + ChatColor.GRAY + "has been updated to: "

					+ ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getLine(slot)));

		}else{

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.RED + "There was an error updating the news entry;\n"

					+ ChatColor.RED + " likely the specified news position was invalid!");

		}

	}

	/**
	 * The first check catches an in-range empty slot. Any slot not matched by the chain of 1 to 8
	 * branches, such as 0 or 9, gets the same "no news" reply from the final else, so out-of-range
	 * input never reaches deleteLine.
	 */
	public static void newsDelete(Player player, int slot) {

		// An out-of-range slot fails this test and is left for the final else below.
		if(slot <= 8 && slot >= 1 && getLine(slot) == null){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "There is no news at position: " + ChatColor.GOLD + slot + ChatColor.GRAY + "!");

			return;

		}

		if(slot == 1){

			// The confirmation goes out before the delete. The empty-slot return above has already
			// ruled out a null line for in-range slots, so this inner guard passes here and in
			// each branch below.
			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "1 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(1) != null){

				deleteLine(1);

			}

		}else if(slot == 2){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "2 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(2) != null){

				deleteLine(2);

			}

		}else if(slot == 3){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "3 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(3) != null){

				deleteLine(3);

			}

		}else if(slot == 4){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "4 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(4) != null){

				deleteLine(4);

			}

		}else if(slot == 5){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "5 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(5) != null){

				deleteLine(5);

			}

		}else if(slot == 6){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "6 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(6) != null){

				deleteLine(6);

			}

		}else if(slot == 7){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "7 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(7) != null){

				deleteLine(7);

			}

		}else if(slot == 8){

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "The news entry at position "

					+ ChatColor.GOLD + "8 " + ChatColor.GRAY + "has been deleted!");

			if(getLine(8) != null){

				deleteLine(8);

			}

		}else{

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "There is no news at position: " + ChatColor.GOLD + slot + ChatColor.GRAY + "!");

		}

	}

	/**
	 * Appends by filling the lowest empty slot. With slots 1, 2 and 4 filled, a new entry lands in
	 * 3, not 5. When all eight hold text, nothing is written.
	 */
	public static void newsAdd(Player player, String newsEntry) {

		if(getLine(1) == null){

			setLine(1, newsEntry);

			// The reply shows the stored text as entered, without translating '&' codes.
			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(1) + ChatColor.GRAY + "has been added to the database!");

		}else if(getLine(2) == null){

			setLine(2, newsEntry);

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(2) + ChatColor.GRAY + "has been added to the database!");

		}else if(getLine(3) == null){

			setLine(3, newsEntry);

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(3) + ChatColor.GRAY + "has been added to the database!");

		}else if(getLine(4) == null){

			setLine(4, newsEntry);

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(4) + ChatColor.GRAY + "has been added to the database!");

		}else if(getLine(5) == null){

			setLine(5, newsEntry);

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(5) + ChatColor.GRAY + "has been added to the database!");

		}else if(getLine(6) == null){

			setLine(6, newsEntry);

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(6) + ChatColor.GRAY + "has been added to the database!");

		}else if(getLine(7) == null){

			setLine(7, newsEntry);

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(7) + ChatColor.GRAY + "has been added to the database!");

		}else if(getLine(8) == null){

			setLine(8, newsEntry);

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY

					+ "The news entry: " + ChatColor.GOLD + getLine(8) + ChatColor.GRAY + "has been added to the database!");

		}else{

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.RED + ChatColor.BOLD + "No free news slots!");

		}

	}

	/**
	 * Numbers each line by its slot, so a deleted slot shows up as a missing number. The bound
	 * size()+1 covers slots 1 to n only when the map holds n consecutive keys starting at 1. With
	 * keys 1 to 8 present, i runs from 1 to 8.
	 */
	public static void newsList(Player player) {

		player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GRAY + "Current server news messages:");

		for(int i = 1; i < Main.newsLines.size()+1; i++){

			// deleted entries stay in the map as null
			if(getLine(i) == null){

				continue;

			}

			player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.GOLD + "News " + i + " : " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getLine(i)));

		}

	}

	/**
	 * Sends fixed help text and reads no news state.
	 */
	public static void showUsage(Player player) {

		player.sendMessage(ChatColor.BLUE + "News Manager> " + ChatColor.GRAY + "Available news arguments for this command:");

		player.sendMessage(ChatColor.DARK_RED + "/news list " + ChatColor.GRAY + "Lists (numbered) stored news messages from database. " + ChatColor.DARK_RED + "Admin");

		player.sendMessage(ChatColor.DARK_RED + "/news add <newsEntry> " + ChatColor.GRAY + "Adds specified news entry string to database at end of table. " + ChatColor.DARK_RED + "Admin");

		player.sendMessage(ChatColor.DARK_RED + "/news delete # " + ChatColor.GRAY + "Removes specified (numbered) newsnews entry string from database. " + ChatColor.DARK_RED + "Admin");

		player.sendMessage(ChatColor.DARK_RED + "/news set # <newsEntry> " + ChatColor.GRAY + "Updates specified (numbered) news entry string from database. " + ChatColor.DARK_RED + "Admin");

		player.sendMessage(ChatColor.DARK_RED + "*Please Note: " + ChatColor.GRAY + "Updates to server news entries from the database are on a 4 minute cycle!");

	}

	/**
	 * Shows one slot as a title: the plugin name in bold gold capitals over the stored line,
	 * prefixed with RESET. An empty slot returns early. A non-null slot outside 1 to 8 matches
	 * none of the branches, so nothing is sent.
	 */
	public static void showNews(Player player, int newsSlot) {

		// a line deleted after the player joined is not shown
		if(getLine(newsSlot) == null){

			return;

		}

		if(newsSlot == 1){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(1));

			title.send(player);

		}
		if(newsSlot == 2){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(2));

			title.send(player);

		}
		if(newsSlot == 3){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(3));

			title.send(player);

		}
		if(newsSlot == 4){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(4));

			title.send(player);

		}
		if(newsSlot == 5){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(5));

			title.send(player);

		}
		if(newsSlot == 6){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(6));

			title.send(player);

		}
		if(newsSlot == 7){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(7));

			title.send(player);

		}
		if(newsSlot == 8){

			Title title = new Title(ChatColor.GOLD + "" + ChatColor.BOLD + Main.name.toUpperCase(), ChatColor.RESET + getLine(8));

			title.send(player);

		}

	}

	/**
	 * Returns null both for a deleted slot and for a key the map never held, so callers cannot
	 * tell these apart.
	 */
	public static String getLine(int line) {

		return Main.newsLines.get(line);

	}

	/**
	 * Ignores slots outside 1 to 8 without any message, so callers that reply to players check the
	 * range first. The map is updated before the config, so getLine sees the change at once, and
	 * saveConfig writes the file on every call.
	 */
	public static void setLine(int line, String value) {

		if(line <= 8 && line >= 1){

			Main.newsLines.put(line, value);

			Main.getInstance().getConfig().set("news." + line, value);

			Main.getInstance().saveConfig();

		}

	}

	/**
	 * Marks a slot empty. The map keeps the key with a null value, while the config stores the
	 * text "null" at "news.<slot>" instead of removing the key. Like setLine, it silently ignores
	 * slots outside 1 to 8.
	 */
	public static void deleteLine(int line) {

		if(line <= 8 && line >= 1){

			Main.newsLines.put(line, null);

			Main.getInstance().getConfig().set("news." + line, "null");

			Main.getInstance().saveConfig();

		}

	}

}
