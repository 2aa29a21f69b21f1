/*
 * Gives survival players a double jump while the double-jump config flag is on. Flight is allowed
 * on join and whenever the player is on the ground. The flight toggle a second jump press fires is
 * cancelled and turned into a launch.
 */
package Mibevex.core.events.doublejump;

import Mibevex.Main;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class DoubleJump implements Listener {

	/**
	 * This is re-evaluated on every event, so creative players and a disabled flag are never
	 * touched.
	 */
	private static boolean canJump(Player player) {
		return Main.getInstance().getConfig().getBoolean("double-jump") && player.getGameMode() == GameMode.SURVIVAL;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		if (canJump(event.getPlayer())) {
			event.getPlayer().setAllowFlight(true);
		}
	}

	@EventHandler
	public void onLand(PlayerMoveEvent event) {
		if (canJump(event.getPlayer()) && event.getPlayer().isOnGround()) {
			event.getPlayer().setAllowFlight(true);
		}
	}

	@EventHandler
	public void onJump(PlayerToggleFlightEvent event) {
		Player player = event.getPlayer();
		if (!canJump(player)) return;
		event.setCancelled(true);
		player.setFlying(false);
		// Flight is withdrawn until onLand sees the player on the ground again, which limits them
		// to one boost per landing.
		player.setAllowFlight(false);
		// The push is the look direction times 1.4, with its vertical part then overwritten to 1.
		player.setVelocity(player.getLocation().getDirection().multiply(1.4).setY(1));
	}
}
