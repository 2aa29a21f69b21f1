// Stand-in for net.minecraft.server (1.8 R3): a packet sent to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet<T> {
}
