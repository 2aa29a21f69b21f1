/*
 * Sends a title and subtitle to a player as raw v1_8_R3 packets, with & color codes translated.
 * The timing packet goes first, with a 10-tick fade-in, stayTime (70 unless setStayTime changes
 * it) and a 20-tick fade-out.
 */
package Mibevex.core.util;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title {

	private String title;
	private String subtitle;
	private int stayTime = 70;

	public Title(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public void setStayTime(int ticks) {
		stayTime = ticks;
	}

	public void send(Player player) {
		// The cast to CraftPlayer ties this class to the v1_8_R3 CraftBukkit server.
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		connection.sendPacket(new PacketPlayOutTitle(10, stayTime, 20));
		// the client shows the title when the TITLE packet arrives, so the subtitle goes first
		connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, new ChatComponentText(ChatColor.translateAlternateColorCodes('&', subtitle))));
		connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, new ChatComponentText(ChatColor.translateAlternateColorCodes('&', title))));
	}

}
