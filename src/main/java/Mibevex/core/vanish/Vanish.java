/*
 * Toggles a player's incognito state: the first call hides them from online players lacking their
 * staff rank and adds them to a shared static list, and the next call shows them to everyone and
 * removes them from it. When the join-quit-messages config flag is on, each toggle broadcasts a
 * fake Quit or Join line to the server. That line uses the disguise name if the player's stored
 * data marks them disguised, so other players read the vanish as a logout or login.
 */
package Mibevex.core.vanish;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.storage.PlayerData;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Vanish {
	/**
	 * Membership here decides which branch vanishPlayer takes, and WorldChange reads it to remind
	 * vanished players of their state.
	 */
	public static ArrayList<Player> vanished = new ArrayList<Player>();
	public static void vanishPlayer(Player p) {
		if (!vanished.contains(p)) {
			
			// Each online viewer is checked against the vanishing player's own rank. A rank
			// outside the nine listed matches no branch, so nobody hides that player, yet they are
			// still added to the list.
			for(Player pl : Bukkit.getServer().getOnlinePlayers()) {
				if (Rank.getRank(p) == Rank.TRAINEE) {
					if (!Rank.hasRank(pl, Rank.TRAINEE)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.MODERATOR) {
					if (!Rank.hasRank(pl, Rank.MODERATOR)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.CLANS_MOD) {
					if (!Rank.hasRank(pl, Rank.CLANS_MOD)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.SNR_MODERATOR) {
					if (!Rank.hasRank(pl, Rank.SNR_MODERATOR)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.JNR_DEVELOPER) {
					if (!Rank.hasRank(pl, Rank.JNR_DEVELOPER)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.ADMIN) {
					if (!Rank.hasRank(pl, Rank.ADMIN)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.DEVELOPER) {
					if (!Rank.hasRank(pl, Rank.DEVELOPER)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.LEADER) {
					if (!Rank.hasRank(pl, Rank.LEADER)) {
						pl.hidePlayer(p);
					}
				} else if (Rank.getRank(p) == Rank.OWNER) {
					if (!Rank.hasRank(pl, Rank.OWNER)) {
						pl.hidePlayer(p);
					}
				}
			}
			
			vanished.add(p);
			
			if (Main.getInstance().getConfig().getBoolean("join-quit-messages")) {
				// The stored disguised flag picks the name, so the fake quit shows the same name
				// other players saw.
				if (PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state") == false) {
					Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Quit> " + ChatColor.GRAY + p.getName());
				} else {
					Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Quit> " + ChatColor.GRAY + DisguiseManager.getDisguiseName(p));
				}
			}
			
			p.sendMessage(ChatColor.BLUE + "Incognito> " + ChatColor.GRAY + "You are now incognito. Your status will only change when you run" + ChatColor.YELLOW + " /vanish " + ChatColor.GRAY + "again.");
		} else {

			// Unvanishing shows the player to every online viewer regardless of rank, undoing
			// whichever hides were applied.
			for(Player pl : Bukkit.getServer().getOnlinePlayers()) {
				pl.showPlayer(p);
			}
			
			vanished.remove(p);
			
			if (Main.getInstance().getConfig().getBoolean("join-quit-messages")) {
				if (PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state") == false) {
					Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Join> " + ChatColor.GRAY + p.getName());
				} else {
					Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Join> " + ChatColor.GRAY + DisguiseManager.getDisguiseName(p));
				}
			}
			
			p.sendMessage(ChatColor.BLUE + "Incognito> " + ChatColor.GRAY + "You are no longer incognito. Your status will only change when you run" + ChatColor.YELLOW + " /vanish " + ChatColor.GRAY + "again.");
		}
	}
}
