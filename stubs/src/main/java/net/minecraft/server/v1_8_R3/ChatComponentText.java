// Stand-in for net.minecraft.server (1.8 R3): a plain text chat component.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String c() {
		return text;
	}
}
