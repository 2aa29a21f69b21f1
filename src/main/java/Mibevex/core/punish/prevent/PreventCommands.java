/*
 * Blocks a fixed list of chat-style commands for muted players. On each command preprocess event,
 * it checks the sender's mute state through Punish_Mute. If the first word of the lowercased
 * message is a slash plus a listed name, it cancels the command and tells the player the mute
 * reason, issuer and time left.
 */
package Mibevex.core.punish.prevent;

import Mibevex.core.punish.types.Punish_Mute;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PreventCommands implements Listener{
	
	@EventHandler
	public void onPlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent event){
		Player p = event.getPlayer();
		String message = event.getMessage().toLowerCase();
		
		// Only the first space-separated token is compared, so "/msg bob hi" matches "msg" but
		// "/msgx" does not; both sides are lowercased, so "/MSG" also matches.
		String[] cmds = {"a", "admin", "s", "announce", "me", "minecraft:me", "minecraft:tell", "msg", "m", "w", "message", "t", "tell", "whisper"};
		
		if(Punish_Mute.isMuted(p.getUniqueId().toString())){
			for(String blacklist : cmds){
				if(!message.split(" ")[0].equals("/"+blacklist.toLowerCase()))continue;
				event.setCancelled(true);
				p.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.GRAY + "Shh, you're muted because "
						+ Punish_Mute.getReason(p.getUniqueId().toString()) + " by " + Punish_Mute.getBy(p.getUniqueId().toString()) + " for " + ChatColor.GREEN + Punish_Mute.getRemainingTime(p.getUniqueId().toString()) + ".");
				// Returning after the first match sends the player exactly one notice per blocked
				// command.
				return;
			}
		}
		return;
	}
}
