/*
 * Gives an online player a temporary display rank without touching the stored "player.rank" value.
 * The chosen Rank is put into Main.TestRank under the target Player, and Rank.getTestRank reads it
 * back. testRank accepts only exact upper-case names from a fixed set of media and purchasable
 * ranks plus ALL, along with the word RESET. When "use-tablist" is on and the target is not
 * flagged as disguised, it rewrites the target's tab-list name, then messages the caller and, on a
 * rank change, the target. Only the RESET path refreshes the scoreboard, and only when
 * "use-scoreboard" is enabled.
 */
package Mibevex.core.account.rank;

import Mibevex.Main;
import Mibevex.core.scoreboard.ScoreboardMain;
import Mibevex.core.storage.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TestRank {

	/**
	 * p is the player who ran the command, and name is looked up among online players. The rank
	 * match is case-sensitive, so "hero" falls through to the invalid-rank message.
	 */
	public static void testRank(Player p, String name, String rank) {
		Player target = Bukkit.getPlayer(name);
		// No online match, so the caller is told there are zero matches and neither the map nor
		// the tab list changes.
		if (target == null) {
			p.sendMessage(ChatColor.BLUE + "Offline Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY
					+ "matches for [" + ChatColor.YELLOW + name + ChatColor.GRAY + "],");
			return;
		}
		// The confirmation shows the label of the stored rank, which comes from PlayerData and not
		// from the test map. Only the caller is messaged here, not the target.
		if (rank.equals("RESET")) {
			p.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName()
					+ "'s rank has been reset to " + Rank.getRank(target).name + ".");
			// The entry is removed before the scoreboard refresh runs, so that refresh happens
			// with no test rank present for the target.
			Main.TestRank.remove(target);
			if (Main.getInstance().getConfig().getBoolean("use-scoreboard")) {
				ScoreboardMain.updateScoreboard(target);
			}
			// Players whose "player.disguised.state" is true keep their current list name;
			// otherwise the name is rebuilt from the stored rank.
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
			}
			return;
		} else if (rank.equals("SUPPORT")) {
			// put replaces any earlier test rank for this Player, so repeated commands swap the
			// rank rather than stacking.
			Main.TestRank.put(target, Rank.SUPPORT);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				// Reads back the value just stored, giving for example the blue bold "SUPPORT "
				// prefix followed by the white player name.
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Support!");
			target.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Support!");
			return;
		} else if (rank.equals("ARTIST")) {
			Main.TestRank.put(target, Rank.ARTIST);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Artist!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Artist!");
			return;
		} else if (rank.equals("YOUTUBE")) {
			Main.TestRank.put(target, Rank.YOUTUBE);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to YouTube!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to YouTube!");
			return;
		} else if (rank.equals("TWITCH")) {
			Main.TestRank.put(target, Rank.TWITCH);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Twitch!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Twitch!");
			return;
		} else if (rank.equals("YT")) {
			// "YT" and "YOUTUBE" are separate constants, and because equals needs the whole
			// string, neither input selects the other.
			Main.TestRank.put(target, Rank.YT);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to YT!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to YT!");
			return;
		} else if (rank.equals("ETERNAL")) {
			// The purchasable ranks, ETERNAL down to ULTRA, follow the same steps as the media
			// ranks: store the rank, update the tab list if allowed, then tell both players.
			Main.TestRank.put(target, Rank.ETERNAL);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Eternal!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Eternal!");
			return;
		} else if (rank.equals("TITAN")) {
			Main.TestRank.put(target, Rank.TITAN);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Titan!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Titan!");
			return;
		} else if (rank.equals("LEGEND")) {
			Main.TestRank.put(target, Rank.LEGEND);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Legend!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Legend!");
			return;
		} else if (rank.equals("HERO")) {
			Main.TestRank.put(target, Rank.HERO);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Hero!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Hero!");
			return;
		} else if (rank.equals("ULTRA")) {
			Main.TestRank.put(target, Rank.ULTRA);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Ultra!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to Ultra!");
			return;
		} else if (rank.equals("ALL")) {
			// getPrefix returns an empty string for ALL, so the list name becomes just the white
			// player name. The messages call this "None".
			Main.TestRank.put(target, Rank.ALL);
			if (Main.getInstance().getConfig().getBoolean("use-tablist")
					&& !PlayerData.dataMap.get(target.getUniqueId()).get().getBoolean("player.disguised.state")) {
				target.setPlayerListName(
						Rank.getPrefix(Rank.getTestRank(target)) + ChatColor.WHITE + target.getName());
			}
			p.sendMessage(
					ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to None!");
			target.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.GRAY + "Your rank has been updated to None!");
			return;
		}

		// Reached by any other string, including staff names such as "OWNER"; no state changes.
		p.sendMessage(ChatColor.BLUE + "Test Rank> " + ChatColor.RED + "" + ChatColor.BOLD + "Invalid rank!");
	}

}
