// Stand-in for the Bukkit API: a server-list ping; removing players through the iterator hides them.
package org.bukkit.event.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class ServerListPingEvent extends Event implements Iterable<Player> {
	private final List<Player> players;
	private int maxPlayers;

	/**
	 * No address or MOTD is taken, unlike Bukkit's constructor.
	 */
	public ServerListPingEvent(Collection<? extends Player> players, int maxPlayers) {
		this.players = new ArrayList<Player>(players);
		this.maxPlayers = maxPlayers;
	}

	public int getNumPlayers() {
		return players.size();
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	@Override
	public Iterator<Player> iterator() {
		return players.iterator();
	}
}
