/*
 * Hides vanished players from the server list ping by removing them from the player set the event
 * reports.
 */
package Mibevex.core.events.eventmanager;

import Mibevex.core.vanish.Vanish;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerPingManager implements Listener {
	@EventHandler
	public void onServerListPing(ServerListPingEvent event) {
			for (Iterator<Player> iterator = event.iterator(); iterator.hasNext();) {
			Player player = iterator.next();
			for(Player vanished : Vanish.vanished) {
				if(vanished.getName().equals(player.getName())) {
					// Removing through the event's iterator takes the player out of the ping list
					// while the list is being walked; players are matched by name.
					iterator.remove();
					break;
				}
			}
		}
	}
}
