package Mibevex.core.events.antihackusate;

import Mibevex.core.account.rank.Rank;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Words that get a chat message blocked. Matching is on whole lower-case words only.
 */
public class AntiHackusate implements Listener {
	private String[] _hackusations = new String[]{"hack", "hax", "hacker", "hacking", "cheat", "cheater", "cheating", "forcefield", "flyhack", "flyhacking", "autoclick", "aimbot"};

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		String msg = event.getMessage();
		//Make msg lower case & remove all non-alphabetical characters
		msg = msg.toLowerCase().replaceAll("[^a-z ]", "");
		// Padding both ends lets the first and last word pass the space-bounded check below, e.g.
		// "hacker" becomes " hacker ".
		msg = " " + msg + " ";
		//If they have trainee or higher, they can wrongfully accuse someone. If they are under trainee, they cannot.
		if(Rank.hasRank(player, Rank.TRAINEE)) {
			return;
		}
		//See if the messages contains hackusations
		for(String word : _hackusations) {
			// Only whole words match: "hackers" or "unhack" do not. One hit is enough to cancel,
			// so the loop stops there.
			if(msg.contains(" " + word + " ")) {
				//Notify player & stop message from displaying
				player.sendMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Accusing players of cheating in-game is against the rules." + "If you think someone is cheating, please gather evidence and report it at " + ChatColor.GREEN + "www.mineplex.com/reports");
				event.setCancelled(true);
				break;
			}
		}
	}

}
