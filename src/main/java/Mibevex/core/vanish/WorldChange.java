/*
 * Listens for world changes and re-sends status reminders. A vanished player is told they are
 * incognito and which rank can still see them. A player whose stored data marks them disguised is
 * shown the stored disguise name again.
 */
package Mibevex.core.vanish;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class WorldChange implements Listener {
	
	@EventHandler
	public void changeWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		
		if (Vanish.vanished.contains(p)) {
			p.sendMessage("");
			p.sendMessage("");
			p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "You are currently incognito.");
			// Non-owner ranks get a gray '+' after the rank name returned by getVanishRank; owners
			// get the name alone.
			if (Rank.getRank(p) == Rank.OWNER) {
				p.sendMessage(ChatColor.YELLOW + "This means you are invisible to all except those who are " + Rank.getVanishRank(Rank.getRank(p)));
			} else {
				p.sendMessage(ChatColor.YELLOW + "This means you are invisible to all except those who are " + Rank.getVanishRank(Rank.getRank(p)) + ChatColor.GRAY + "+");
			}
			p.sendMessage("");
			p.sendMessage("");
		}
		// Runs for every player who changes world, vanished or not, and reads the disguise flag
		// and name from stored player data.
		if (PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state")) {
			p.sendMessage(ChatColor.BLUE + "Player Disguise Manager> " + ChatColor.GRAY + "Attempting to disguise you as " + PlayerData.dataMap.get(p.getUniqueId()).get().getString("player.disguised.name"));
			p.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "Disguise Active: " + ChatColor.WHITE + PlayerData.dataMap.get(p.getUniqueId()).get().getString("player.disguised.name"));
		}
	}
	
}
