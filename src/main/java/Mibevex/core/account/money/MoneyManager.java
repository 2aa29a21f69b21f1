/*
 * Keeps per-player currency balances in the PlayerData.dataMap entry for each player's UUID,
 * writing each change back with save(). giveMoney finds an online player by name, adds the amount
 * under the key for the chosen currency and messages both the caller and the target. hasMoney and
 * takeMoney work only on the "player.shards" key. Every path reads through
 * dataMap.get(uuid).get(), so the player's entry has to be loaded before any of these methods is
 * called.
 */
package Mibevex.core.account.money;

import Mibevex.core.storage.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MoneyManager {

	/**
	 * Credits amount to the target's balance for currency t. The amount is added as given, so a
	 * negative value lowers the balance; for example, 40 gems plus -15 stores 25. If t is null, no
	 * branch matches, so nothing is stored and no message is sent.
	 */
	public static void giveMoney(Type t, Player caller, String name, int amount) {

		// Bukkit.getPlayer only finds players who are online; an offline name gets the
		// zero-matches message and no change.
		Player target = Bukkit.getPlayer(name);
		if (target == null) {
			caller.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY
					+ "matches for [" + ChatColor.YELLOW + name + ChatColor.GRAY + "].");
			return;
		}

		if (t == Type.GEM) {
			// The value is read, changed and written back on the same config section. A missing
			// "player.gems" key reads as 0 under Bukkit's getInt, so a first grant of 10 stores
			// 10.
			PlayerData.dataMap.get(target.getUniqueId()).get().set("player.gems",
					PlayerData.dataMap.get(target.getUniqueId()).get().getInt("player.gems") + amount);
			// set() only changes the in-memory section; save() is what makes the new balance last
			// past this call.
			PlayerData.dataMap.get(target.getUniqueId()).save();
			caller.sendMessage(ChatColor.BLUE + "Gem> " + ChatColor.GRAY + "You gave " + ChatColor.YELLOW + amount
					+ " Gems " + ChatColor.GRAY + "to " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY + ".");
			target.sendMessage(
					ChatColor.BLUE + "Gem> " + ChatColor.YELLOW + caller.getName() + ChatColor.GRAY + " gave you "
							+ ChatColor.YELLOW + amount + " Gems" + ChatColor.GRAY + ".");
		} else if (t == Type.SHARD) {
			PlayerData.dataMap.get(target.getUniqueId()).get().set("player.shards",
					PlayerData.dataMap.get(target.getUniqueId()).get().getInt("player.shards") + amount);
			PlayerData.dataMap.get(target.getUniqueId()).save();
			caller.sendMessage(ChatColor.BLUE + "Shard> " + ChatColor.GRAY + "You gave " + ChatColor.YELLOW + amount
					+ " Treasure Shards " + ChatColor.GRAY + "to " + ChatColor.YELLOW + target.getName()
					+ ChatColor.GRAY + ".");
			target.sendMessage(
					ChatColor.BLUE + "Shard> " + ChatColor.YELLOW + caller.getName() + ChatColor.GRAY + " gave you "
							+ ChatColor.YELLOW + amount + " Treasure Shards" + ChatColor.GRAY + ".");
		} else if (t == Type.CROWN) {
			PlayerData.dataMap.get(target.getUniqueId()).get().set("player.crowns",
					PlayerData.dataMap.get(target.getUniqueId()).get().getInt("player.crowns") + amount);
			PlayerData.dataMap.get(target.getUniqueId()).save();
			caller.sendMessage(ChatColor.BLUE + "Crown> " + ChatColor.GRAY + "You gave " + ChatColor.YELLOW + amount
					+ " Crowns " + ChatColor.GRAY + "to " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY + ".");
			target.sendMessage(
					ChatColor.BLUE + "Crown> " + ChatColor.YELLOW + caller.getName() + ChatColor.GRAY + " gave you "
							+ ChatColor.YELLOW + amount + " Crowns" + ChatColor.GRAY + ".");
		}

	}

	/**
	 * Checks only the shard balance, and an exact match is enough: 100 shards with amount 100
	 * returns true, while 99 returns false.
	 */
	public static boolean hasMoney(Player p, int amount) {
		if (PlayerData.dataMap.get(p.getUniqueId()).get().getInt("player.shards") >= amount) {
			return true;
		}

		return false;
	}

	/**
	 * Subtracts shards with no lower bound, so 30 shards minus 50 stores -20. Calling hasMoney
	 * first with the same amount keeps the balance at zero or above.
	 */
	public static void takeMoney(Player p, int amount) {
		PlayerData.dataMap.get(p.getUniqueId()).get().set("player.shards",
				PlayerData.dataMap.get(p.getUniqueId()).get().getInt("player.shards") - amount);
		PlayerData.dataMap.get(p.getUniqueId()).save();

	}

}
