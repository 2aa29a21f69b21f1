/*
 * Keeps the loaded player data files in a static map keyed by UUID, which other classes read from.
 */
package Mibevex.core.storage;

import Mibevex.Main;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayerData {
	
	
	public static HashMap<UUID, PlayersDataCF> dataMap = new HashMap<UUID, PlayersDataCF>();
	
	
	public static void loadPlayer(UUID uuid, Player p) {
		final File dir = new File(Main.getInstance().getDataFolder() + "/playerdata");
		
		if(!dir.exists()) {
			dir.mkdirs();
		}

		PlayersDataCF pd = new PlayersDataCF(uuid);
		
		// A failed load throws instead of storing, so no failed entry lands in the map. Loading
		// the same UUID again replaces the old entry.
		if (!pd.load()){
			throw new IllegalStateException("[MPCore] Failed to load player config with the UUID " + uuid + "].");
		}
		dataMap.put(uuid, pd);
	}
	
	/**
	 * The UUID must already be loaded. Missing ban and mute state keys are set to false before the
	 * file is saved.
	 */
	public static void updateCPlayer(UUID uuid){
		if(!dataMap.get(uuid).get().contains("player.punishments.ban.state")){
			dataMap.get(uuid).get().set("player.punishments.ban.state", false);
		}
		if(!dataMap.get(uuid).get().contains("player.punishments.mute.state")){
			dataMap.get(uuid).get().set("player.punishments.mute.state", false);
		}
		dataMap.get(uuid).save();
	}
}
