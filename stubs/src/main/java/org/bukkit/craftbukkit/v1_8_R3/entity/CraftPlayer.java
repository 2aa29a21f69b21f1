// Stand-in for CraftBukkit: a connected player; what reaches the client is printed as "[NAME] text".
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final UUID uuid;
	private final EntityPlayer handle;
	private final Set<UUID> hidden = new HashSet<UUID>();
	private Location location;
	private Vector velocity = new Vector();
	public boolean onGround = true;
	public double health = 20;
	public int foodLevel = 20;
	private boolean allowFlight, flying, op;
	private GameMode gameMode = GameMode.SURVIVAL;
	private String listName;
	private InventoryView openView;
	private Scoreboard scoreboard;

	public CraftPlayer(CraftServer server, String name, UUID uuid, Location location) {
		this.server = server;
		this.name = name;
		this.uuid = uuid;
		this.location = location;
		this.listName = name;
		this.scoreboard = server.getScoreboardManager().getMainScoreboard();
		this.handle = new EntityPlayer(new PlayerConnection(name, line -> {
			if (isOnline()) {
				server.print(line);
			}
		}));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public void sendMessage(String message) {
		if (isOnline()) {
			for (String line : message.split("\n", -1)) {
				server.print("[" + name + "] " + ChatColor.stripColor(line));
			}
		}
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Always the login name in this stub, while in Bukkit setDisplayName can change what this
	 * returns.
	 */
	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean isOnline() {
		return server.getPlayer(uuid) == this;
	}

	@Override
	public String getPlayerListName() {
		return listName;
	}

	@Override
	public void setPlayerListName(String name) {
		listName = name;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean value) {
		op = value;
	}

	@Override
	public void kickPlayer(String message) {
		if (isOnline()) {
			for (String line : message.split("\n")) {
				server.print("[kick " + name + "] " + ChatColor.stripColor(line));
			}
			server.quit(this);
		}
	}

	@Override
	public void hidePlayer(Player player) {
		hidden.add(player.getUniqueId());
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player.getUniqueId());
	}

	@Override
	public boolean canSee(Player player) {
		return !hidden.contains(player.getUniqueId());
	}

	/**
	 * Does nothing in this stub, while CraftBukkit sends the sound to this player's client.
	 */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location to) {
		// Unlike CraftBukkit, no PlayerTeleportEvent fires first, so nothing can cancel the move,
		// and the result is always true.
		World from = getWorld();
		location = to.clone();
		if (from != to.getWorld()) {
			server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
		}
		return true;
	}

	/** A move as the client reports it: no event (the console's move verb fires it). */
	public void setLocation(Location to) {
		location = to.clone();
	}

	@Override
	public Vector getVelocity() {
		return velocity.clone();
	}

	/** Fires the velocity event, as the server does before the client is pushed; a cancelled push moves nobody. */
	@Override
	public void setVelocity(Vector v) {
		PlayerVelocityEvent event = new PlayerVelocityEvent(this, v.clone());
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			velocity = event.getVelocity().clone();
		}
	}

	public void resetVelocity() {
		velocity = new Vector();
	}

	@Override
	public boolean isOnGround() {
		return onGround;
	}

	/**
	 * Always null in this stub, while Bukkit returns the entity the player rides.
	 */
	@Override
	public Entity getVehicle() {
		return null;
	}

	/**
	 * Ignored in this stub, while Bukkit stores the value as the fall distance that fall damage is
	 * worked out from.
	 */
	@Override
	public void setFallDistance(float distance) {
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight) {
			flying = false;
		}
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		flying = value;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	/** As on 1.8: the change event first; creative may fly, survival may not. */
	@Override
	public void setGameMode(GameMode mode) {
		if (mode == gameMode) {
			return;
		}
		PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			gameMode = mode;
			setAllowFlight(mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR);
		}
	}

	@Override
	public InventoryView getOpenInventory() {
		return openView != null ? openView : new InventoryView(this, new CraftInventory(5, "container.crafting"));
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		return openView = new InventoryView(this, inventory);
	}

	@Override
	public void closeInventory() {
		openView = null;
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
