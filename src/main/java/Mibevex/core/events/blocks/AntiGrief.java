/*
 * Cancels block breaking and placing for every player not in creative mode while the anti-grief
 * config flag is true. The flag is read on each event, so it follows whatever config is currently
 * loaded.
 */
package Mibevex.core.events.blocks;

import Mibevex.Main;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class AntiGrief implements Listener {

	@EventHandler
	public void blockBreak(BlockBreakEvent event) {
		if (Main.getInstance().getConfig().getBoolean("anti-grief") && event.getPlayer().getGameMode() != GameMode.CREATIVE) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void blockPlace(BlockPlaceEvent event) {
		if (Main.getInstance().getConfig().getBoolean("anti-grief") && event.getPlayer().getGameMode() != GameMode.CREATIVE) {
			event.setCancelled(true);
		}
	}
}
