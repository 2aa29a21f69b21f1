/*
 * Filters and formats normal chat. For players below TRAINEE it enforces silence and the
 * Main.chatDelay slow mode, using the lastChat map that MeCommand also reads and writes and that
 * onQuit clears. When use-chat-format is on, it builds the line from the stored level, a rank
 * prefix and the name; disguised players appear under the disguise name with that name's own
 * stored rank. Finally it drops recipients who turned chat messages off, except the sender.
 */
package Mibevex.core.chat.events;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatEvent implements Listener {

	/**
	 * Holds the time in milliseconds of each player's last accepted message. It is concurrent
	 * because onChat runs on async chat threads while commands and quits run on the main thread.
	 */
	public static ConcurrentHashMap<Player, Long> lastChat = new ConcurrentHashMap<Player, Long>();

	// Rank of the player who owns that name (online players have a data file too), null if none
	@SuppressWarnings("deprecation")
	public static Rank getDisguiseRank(String name) {
		// Looks up the data file by the UUID the server reports for that name. Returns null when
		// no file exists, for example for a disguise name that never joined.
		PlayersDataCF pd = new PlayersDataCF(Bukkit.getOfflinePlayer(name).getUniqueId());
		if (!pd.exists()) {
			return null;
		}
		pd.load();
		return Rank.valueOf(pd.get().getString("player.rank"));
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (!Rank.hasRank(player, Rank.TRAINEE)) {
			if (Main.silenceEnabled && (Main.silenceTime == -1 || Main.isSilenced())) {
				event.setCancelled(true);
				player.sendMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat is silenced.");
				return;
			}
			if (lastChat.containsKey(player) && System.currentTimeMillis() - lastChat.get(player) < Main.chatDelay * 1000) {
				event.setCancelled(true);
				player.sendMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat is slowed. You may speak once every " + ChatColor.YELLOW + Main.chatDelay + " seconds" + ChatColor.GRAY + ".");
				return;
			}
			lastChat.put(player, System.currentTimeMillis());
		}

		if (Main.getInstance().getConfig().getBoolean("use-chat-format")) {
			String name = player.getName();
			// A test rank, when set, replaces the real rank for display.
			Rank rank = Rank.hasTestRank(player) ? Rank.getTestRank(player) : Rank.getRank(player);
			if (PlayerData.dataMap.get(player.getUniqueId()).get().getBoolean("player.disguised.state")) {
				name = DisguiseManager.getDisguiseName(player);
				rank = getDisguiseRank(name);
			}
			// A null rank, as from a disguise name with no data file, leaves the prefix empty,
			// giving lines like "0 Nobody plain".
			String prefix = rank == null ? "" : Rank.getPrefix(rank);
			String format = PlayerData.dataMap.get(player.getUniqueId()).get().getString("player.level") + " " + prefix + ChatColor.YELLOW + name + " " + ChatColor.WHITE;
			// setFormat treats the string as a format pattern. Any % in the level, prefix or name
			// is doubled so it prints literally, and %2$s inserts the message text.
			event.setFormat(format.replace("%", "%%") + "%2$s");
		}

		for (Player pl : Bukkit.getOnlinePlayers()) {
			// The sender is excluded, so they still see their own line with chat messages turned
			// off.
			if (!pl.equals(player) && PlayerData.dataMap.get(pl.getUniqueId()).get().getBoolean("player.prefs.user.chatmsgsdisabled")) {
				event.getRecipients().remove(pl);
			}
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// Removing the entry on quit stops the map from holding players who have left.
		lastChat.remove(event.getPlayer());
	}
}
