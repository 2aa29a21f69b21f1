package Mibevex.core.events.vanish;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.vanish.Vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishPlayer implements Listener {
	
	/*
	 * 
	 * Sets the players to 
	 * be hidden if they 
	 * are indeed vanished. 
	 * 
	 */
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Only players below MODERATOR have the currently vanished players hidden from them when
		// they join.
		for(Player players : Vanish.vanished)
			if(!Rank.hasRank(e.getPlayer(), Rank.MODERATOR))
				e.getPlayer().hidePlayer(players);
	}

}
