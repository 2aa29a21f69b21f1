/*
 * Starts the scrolling sidebar for a joining player when use-scoreboard is true in the config at
 * join time; each join starts its own task.
 */
package Mibevex.core.scoreboard.event;

import Mibevex.Main;
import Mibevex.core.scoreboard.Scroller;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ScoreboardEvents implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		if (Main.getInstance().getConfig().getBoolean("use-scoreboard")) {
			Scroller.scoreBoard(event.getPlayer());
		}
	}
}
