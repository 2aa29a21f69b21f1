/*
 * Gives the name a player shows as: their stored disguise name while their data marks them
 * disguised, and their real name otherwise.
 */
package Mibevex.core.disguise;

import Mibevex.core.storage.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class DisguiseManager implements Listener {

	public static String getDisguiseName(Player p) {
		if(PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state")) {
			return PlayerData.dataMap.get(p.getUniqueId()).get().getString("player.disguised.name");
		}
		return p.getName();
	}
}
