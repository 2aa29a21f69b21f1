/*
 * On every game mode change, tells the player whether the new mode is creative. Any non-creative
 * mode, not just survival, reports False.
 */
package Mibevex.core.gamemode;

import Mibevex.core.util.UtilMessage;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

public class ToggleGameMode implements Listener {

	@EventHandler
	public void onGameModeChange(PlayerGameModeChangeEvent event) {
		boolean creative = event.getNewGameMode() == GameMode.CREATIVE;
		UtilMessage.message(event.getPlayer(), "Game Mode", "Creative Mode: " + (creative ? ChatColor.GREEN + "True" : ChatColor.RED + "False"));
	}
}
