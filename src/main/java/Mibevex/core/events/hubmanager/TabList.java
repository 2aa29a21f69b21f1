package Mibevex.core.events.hubmanager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TabList implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {

	}
}
