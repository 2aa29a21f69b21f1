/*
 * Searches the names of online players by substring with String.contains, so matching is
 * case-sensitive. getOnline returns a summary line with the match count, while getMatches returns
 * the matching names in yellow.
 */
package Mibevex.core.util;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class UtilOnline {

	public static String getOnline(String text) {
		for (Player pl : Bukkit.getOnlinePlayers()) {
			// On the first match, the full count comes from getMatches, which scans every online
			// player again. For example, the text "ab" with players abc and xab gives 2.
			if (pl.getName().contains(text)) {
				int size = getMatches(text).size();
				return ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + size + ChatColor.GRAY + " matches for [" + text + ChatColor.GRAY + "].";
			}
		}
		// Nobody online: no search result at all
		if (Bukkit.getOnlinePlayers().isEmpty())
			return null;
		return ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + text + ChatColor.GRAY + "].";
	}
	
	public static ArrayList<String> getMatches(String text) {
		ArrayList<String> list = new ArrayList<String>();
		for (Player pl2 : Bukkit.getOnlinePlayers()) {
			if (pl2.getName().contains(text)) {
				list.add(ChatColor.YELLOW + pl2.getName());
			}
		}
		return list;
	}
}
