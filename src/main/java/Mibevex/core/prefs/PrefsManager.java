/*
 * Handles clicks in the User Preferences menu. Every click in it is cancelled, and slot 0 closes
 * it. Two pairs of slots each flip one boolean preference in the clicker's cached data, which is
 * then saved before the menu is reopened to show the new state.
 */
package Mibevex.core.prefs;

import Mibevex.core.prefs.ui.UserPage;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class PrefsManager implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		if (!event.getInventory().getName().equals("User Preferences")) {
			return;
		}

		event.setCancelled(true);
		Player player = (Player) event.getWhoClicked();
		// Raw slots count across the whole view, so these numbers refer to positions in the top
		// menu, not the player's own inventory.
		int slot = event.getRawSlot();
		if (slot == 0) {
			player.closeInventory();
			return;
		}

		String key;
		if (slot == 16 || slot == 25) {
			key = "player.prefs.user.privatemsgs";
		} else if (slot == 14 || slot == 23) {
			key = "player.prefs.user.chatmsgsdisabled";
		} else {
			return;
		}

		PlayersDataCF pd = PlayerData.dataMap.get(player.getUniqueId());
		// The current value is read and its negation written back, so each click flips it.
		pd.get().set(key, !pd.get().getBoolean(key));
		pd.save();
		// Reopening rebuilds the page from the updated values.
		player.openInventory(UserPage.userPreferences(player));
	}
}
