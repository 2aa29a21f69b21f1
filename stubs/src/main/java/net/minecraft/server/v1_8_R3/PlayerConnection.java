// Stand-in for net.minecraft.server (1.8 R3): a player's connection; the stand-in prints what reaches the client.
package net.minecraft.server.v1_8_R3;

import java.util.function.Consumer;

public class PlayerConnection {
	private final String name;
	private final Consumer<String> out;
	private String subtitle = "";

	public PlayerConnection(String name, Consumer<String> out) {
		this.name = name;
		this.out = out;
	}

	public void sendPacket(Packet<?> packet) {
		if (packet instanceof PacketPlayOutChat) {
			out.accept("[" + name + "] " + strip(((PacketPlayOutChat) packet).component.c()));
		} else if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
			if (title.action == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) {
				subtitle = strip(title.text.c());
			} else if (title.action == PacketPlayOutTitle.EnumTitleAction.TITLE) {
				out.accept("[title " + name + "] " + strip(title.text.c()) + " / " + subtitle);
				subtitle = "";
			}
		}
	}

	private static String strip(String text) {
		return text.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
	}
}
