/*
 * Does the same as the join announcement, but on quit. If the join-quit-messages config flag is
 * true, it broadcasts a Quit line naming the player, or their disguise name when their stored
 * disguised state is true.
 */
package Mibevex.core.events.eventmanager;

import Mibevex.Main;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.storage.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitManager implements Listener {
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		if(Main.getInstance().getConfig().getBoolean("join-quit-messages")) {
			// The leaving player's entry must still be in PlayerData.dataMap at this point.
			if (!PlayerData.dataMap.get(event.getPlayer().getUniqueId()).get().getBoolean("player.disguised.state")) {
				Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Quit> " + ChatColor.GRAY + event.getPlayer().getName());
			} else {
				Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Quit> " + ChatColor.GRAY + DisguiseManager.getDisguiseName(event.getPlayer()));
			}
		}
	}
}
