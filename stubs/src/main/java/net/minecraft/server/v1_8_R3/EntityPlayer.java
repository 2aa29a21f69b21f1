// Stand-in for net.minecraft.server (1.8 R3): the server's player entity behind a CraftPlayer.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public final PlayerConnection playerConnection;
	public int ping;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
