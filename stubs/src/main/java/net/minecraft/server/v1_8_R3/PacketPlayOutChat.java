// Stand-in for net.minecraft.server (1.8 R3): a chat line sent to a client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet<Object> {
	public final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}
}
