/*
 * Reacts to each player join in a fixed order: it writes a set level value for the one account
 * whose UUID matches MessageManager.mibevexUUID, forces the player into survival mode, and, when
 * the join-quit-messages config flag is true, broadcasts a Join line. That line shows the disguise
 * name for disguised players instead of their real name.
 */
package Mibevex.core.events.eventmanager;

import Mibevex.Main;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.message.MessageManager;
import Mibevex.core.storage.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinManager implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		if(event.getPlayer().getUniqueId().equals(MessageManager.mibevexUUID)) {
			// Both this write and the save below rely on the joining player's entry already being
			// in PlayerData.dataMap.
			PlayerData.dataMap.get(event.getPlayer().getUniqueId()).get().set("player.level", "§c101");
			PlayerData.dataMap.get(event.getPlayer().getUniqueId()).save();
		}
		if(event.getPlayer().getGameMode() != GameMode.SURVIVAL) {
			event.getPlayer().setGameMode(GameMode.SURVIVAL);
		}
		if(Main.getInstance().getConfig().getBoolean("join-quit-messages")) {
			if(!PlayerData.dataMap.get(event.getPlayer().getUniqueId()).get().getBoolean("player.disguised.state")) {
				Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Join> " + ChatColor.GRAY + event.getPlayer().getName());
			} else {
				Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "Join> " + ChatColor.GRAY + DisguiseManager.getDisguiseName(event.getPlayer()));
			}
		}
	}

}
