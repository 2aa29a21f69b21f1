/*
 * Wraps one player's YAML file, named by UUID, in the plugin's playerdata folder, along with an
 * in-memory configuration that load fills and save writes back. The first load creates the file
 * and seeds it with defaults for stats, preferences, punishments, friends and nine punishment
 * history slots. Callers change values through get() and must call save() to keep them, because
 * nothing is written automatically.
 */
package Mibevex.core.storage;

import Mibevex.Main;

import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayersDataCF {
	/**
	 * Starts empty and holds data only after load() succeeds. Every read and write through get()
	 * goes to this one object.
	 */
	private YamlConfiguration pdata = new YamlConfiguration();
	
	/**
	 * The path is fixed at construction as playerdata/<uuid>.yml under the plugin data folder. The
	 * folder itself is created by PlayerData.loadPlayer, not here.
	 */
	private File pdataf;
	private UUID uuid;
	
	/**
	 * Only builds the path; no file is touched until load() or save() runs.
	 */
	public PlayersDataCF(UUID uuid) {
		pdataf = new File(Main.getInstance().getDataFolder() + "/playerdata", uuid + ".yml");
		this.uuid = uuid;
	}
	
    /**
     * Returns true once the file's contents are in pdata. Any exception, including a failure to
     * create or read the file, returns false with a console message.
     */
    public boolean load() {
		try {
			// Defaults are seeded only for a new file. An existing file is read as it is, so any
			// key it lacks stays absent until other code sets it, as PlayerData.updateCPlayer does
			// for ban and mute state.
			if(!exists()) {
				pdataf.createNewFile();
			
				pdata.addDefault("player.uuid", uuid.toString());
				// The name is taken from the server's record for that UUID at the time the file is
				// created.
				pdata.addDefault("player.name", Bukkit.getOfflinePlayer(uuid).getName());
				
				pdata.addDefault("player.level", "§70");
				
				pdata.addDefault("player.rank", "ALL");
				
				pdata.addDefault("player.tickets", 0);
				pdata.addDefault("player.gems", 0);
				pdata.addDefault("player.time", 0);
				pdata.addDefault("player.shards", 0);
				pdata.addDefault("player.crowns", 0);
				pdata.addDefault("player.forcefield.radius", 5);
				pdata.addDefault("player.forcefield.enabled", false);
				
				pdata.addDefault("player.disguised.state", false);
				pdata.addDefault("player.disguised.name", "");
				
				pdata.addDefault("player.banned.state", false);
				pdata.addDefault("player.banned.reason", "");
				pdata.addDefault("player.banned.staff", "");
				
				
				pdata.addDefault("player.muted.state", false);
				pdata.addDefault("player.muted.reason", "");
				pdata.addDefault("player.muted.staff", "");
				
				pdata.addDefault("player.prefs.user.chatmsgsdisabled", false);
				pdata.addDefault("player.prefs.user.privatemsgs", true);
				pdata.addDefault("player.prefs.exclusive.ignorevelocity", false);
				pdata.addDefault("player.prefs.exclusive.userreports", true);
				
				pdata.addDefault("player.treasure.old.amount", 0);
				pdata.addDefault("player.treasure.ancient.amount", 0);
				pdata.addDefault("player.treasure.mythical.amount", 0);
				
				
				pdata.addDefault("player.punish.chatOffense.severity.1.offences", 0);
				pdata.addDefault("player.punish.chatOffense.severity.2.offences", 0);
				pdata.addDefault("player.punish.chatOffense.severity.3.offences", 0);
				
				
				pdata.addDefault("player.punish.generalOffense.severity.1.offences", 0);
				
				pdata.addDefault("player.punish.clientMod.severity.1.offences", 0);
				pdata.addDefault("player.punish.clientMod.severity.2.offences", 0);
				pdata.addDefault("player.punish.clientMod.severity.3.offences", 0);
				
				pdata.addDefault("player.punishments.ban.state", false);
				pdata.addDefault("player.punishments.ban.reason", "");
				pdata.addDefault("player.punishments.ban.staff", "");
				pdata.addDefault("player.punishments.ban.end", "");
				
				pdata.addDefault("player.punishments.mute.state", false);
				pdata.addDefault("player.punishments.mute.reason", "");
				pdata.addDefault("player.punishments.mute.staff", "");
				pdata.addDefault("player.punishments.mute.end", "");
				
				pdata.addDefault("player.punishments.reportBan.state", false);				
				pdata.addDefault("player.punishments.reportBan.staff", "");
				pdata.addDefault("player.punishments.reportBan.reason", "");
				
				pdata.addDefault("player.friends.displayInChat", false);
				pdata.addDefault("player.friends.friends", " ");

				// Punishment history has nine numbered slots, 1 to 9, each with the same six keys,
				// so adding a slot means adding all six.
				pdata.addDefault("player.punish.history.1.state", false);
				pdata.addDefault("player.punish.history.1.lore", " ");
				pdata.addDefault("player.punish.history.1.end", 0);
				pdata.addDefault("player.punish.history.1.removed", false);
				pdata.addDefault("player.punish.history.1.removeAdmin", " ");
				pdata.addDefault("player.punish.history.1.removeReason", " ");
				
				pdata.addDefault("player.punish.history.2.state", false);
				pdata.addDefault("player.punish.history.2.lore", " ");
				pdata.addDefault("player.punish.history.2.end", 0);
				pdata.addDefault("player.punish.history.2.removed", false);
				pdata.addDefault("player.punish.history.2.removeAdmin", " ");
				pdata.addDefault("player.punish.history.2.removeReason", " ");

				pdata.addDefault("player.punish.history.3.state", false);
				pdata.addDefault("player.punish.history.3.lore", " ");
				pdata.addDefault("player.punish.history.3.end", 0);
				pdata.addDefault("player.punish.history.3.removed", false);
				pdata.addDefault("player.punish.history.3.removeAdmin", " ");
				pdata.addDefault("player.punish.history.3.removeReason", " ");
				
				pdata.addDefault("player.punish.history.4.state", false);
				pdata.addDefault("player.punish.history.4.lore", " ");
				pdata.addDefault("player.punish.history.4.end", 0);
				pdata.addDefault("player.punish.history.4.removed", false);
				pdata.addDefault("player.punish.history.4.removeAdmin", " ");
				pdata.addDefault("player.punish.history.4.removeReason", " ");
				
				pdata.addDefault("player.punish.history.5.state", false);
				pdata.addDefault("player.punish.history.5.lore", " ");
				pdata.addDefault("player.punish.history.5.end", 0);
				pdata.addDefault("player.punish.history.5.removed", false);
				pdata.addDefault("player.punish.history.5.removeAdmin", " ");
				pdata.addDefault("player.punish.history.5.removeReason", " ");
				
				pdata.addDefault("player.punish.history.6.state", false);
				pdata.addDefault("player.punish.history.6.lore", " ");
				pdata.addDefault("player.punish.history.6.end", 0);
				pdata.addDefault("player.punish.history.6.removed", false);
				pdata.addDefault("player.punish.history.6.removeAdmin", " ");
				pdata.addDefault("player.punish.history.6.removeReason", " ");
				
				pdata.addDefault("player.punish.history.7.state", false);
				pdata.addDefault("player.punish.history.7.lore", " ");
				pdata.addDefault("player.punish.history.7.end", 0);
				pdata.addDefault("player.punish.history.7.removed", false);
				pdata.addDefault("player.punish.history.7.removeAdmin", " ");
				pdata.addDefault("player.punish.history.7.removeReason", " ");
				
				pdata.addDefault("player.punish.history.8.state", false);
				pdata.addDefault("player.punish.history.8.lore", " ");
				pdata.addDefault("player.punish.history.8.end", 0);
				pdata.addDefault("player.punish.history.8.removed", false);
				pdata.addDefault("player.punish.history.8.removeAdmin", " ");
				pdata.addDefault("player.punish.history.8.removeReason", " ");
				
				pdata.addDefault("player.punish.history.9.state", false);
				pdata.addDefault("player.punish.history.9.lore", " ");
				pdata.addDefault("player.punish.history.9.end", 0);
				pdata.addDefault("player.punish.history.9.removed", false);
				pdata.addDefault("player.punish.history.9.removeAdmin", " ");
				pdata.addDefault("player.punish.history.9.removeReason", " ");
				
				
				
				// Without copyDefaults the defaults would only answer reads and would not be
				// written by save. With it, save writes them out as real values.
				pdata.options().copyDefaults(true);
				
				// The defaults are written to disk here so the new file holds them before it is
				// read back below.
				save();
				
				System.out.println("[MPCore] Created player config with the uuid [" + uuid + "].");
			
			}
	
			// Runs for new and existing files alike and replaces pdata's values with what is on
			// disk.
			pdata.load(pdataf);
			return true;
		} catch(Exception e) {
			System.out.println("[MPCore] Failed loading player config with the uuid [" + uuid + "].");
			return false;
		}
    }
   
    /**
     * Writes the whole current pdata to the file, overwriting it. Any exception returns false with
     * a console message.
     */
    public boolean save() {
		try {
			pdata.save(pdataf);
			return true;
		} catch (Exception e) {
			System.out.println("[MPCore] Failed saving player config with the uuid [" + uuid + "].");
			return false;
		}
    }
   
    public boolean exists() {
       return pdataf.exists();
    }
   
    /**
     * Returns the live configuration rather than a copy, so edits made through it are what the
     * next save() writes.
     */
    public FileConfiguration get() {
	    return pdata;
    }
}
