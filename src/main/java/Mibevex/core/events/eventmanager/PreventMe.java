/*
 * Blocks commands that begin with /bukkit or /minecraft for players who are not muted, and tells
 * them it is not allowed.
 */
package Mibevex.core.events.eventmanager;

import Mibevex.core.punish.types.Punish_Mute;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PreventMe implements Listener {
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		String message = event.getMessage().toLowerCase();
		// The test is a prefix match on the lowercased text, so /BUKKIT:version or /minecraft:help
		// are caught too.
		if(!Punish_Mute.isMuted(p.getUniqueId().toString()) && (message.startsWith("/bukkit") || message.startsWith("/minecraft"))) {
			event.setCancelled(true);
			p.sendMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Nope, not allowed!");
		}
	}
}
