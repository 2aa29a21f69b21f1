/*
 * Builds, without sending, a blue-and-gray chat line naming the permission rank that is required.
 */
package Mibevex.core.util;

import net.md_5.bungee.api.ChatColor;

public class NoPerms {

	public static String sendNoPerm(String rank) {
		String noPerm = ChatColor.BLUE + "Permissions> " + ChatColor.GRAY + "This requires Permission Rank [" + ChatColor.BLUE + rank + ChatColor.GRAY + "].";
		return noPerm;
	}
}
