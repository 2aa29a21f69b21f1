// Stand-in for net.minecraft.server (1.8 R3): a title, subtitle or title timing sent to a client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet<Object> {
	public final EnumTitleAction action;
	public final IChatBaseComponent text;

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES, CLEAR, RESET
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this.action = action;
		this.text = text;
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null);
	}
}
