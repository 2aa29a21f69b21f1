/*
 * When the config flag max-player-count is true, each server list ping shows a maximum one above
 * the online count, e.g. 12/13.
 */
package Mibevex.core.util;

import Mibevex.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class MaxPlayers implements Listener {

	@EventHandler
	public void ping(ServerListPingEvent event) {
		if (Main.getInstance().getConfig().getBoolean("max-player-count")) {
			event.setMaxPlayers(event.getNumPlayers() + 1);
		}
	}
}
