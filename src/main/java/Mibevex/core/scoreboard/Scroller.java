package Mibevex.core.scoreboard;

import Mibevex.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Scroller {

	// Redraws the player's sidebar every half second with the server name scrolled one letter further
	public static void scoreBoard(final Player player) {
		new BukkitRunnable() {
			int position = 0;

			@Override
			public void run() {
				if (!player.isOnline()) {
					cancel();
					return;
				}
				String text = Main.name + " ";
				position = (position + 1) % text.length();
				Main.scoreboardName = ChatColor.YELLOW + "" + ChatColor.BOLD + text.substring(position) + text.substring(0, position);
				ScoreboardMain.updateScoreboard(player);
			}
		}.runTaskTimer(Main.getInstance(), 0L, 10L);
	}

}
