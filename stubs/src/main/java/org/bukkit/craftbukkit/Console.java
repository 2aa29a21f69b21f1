// Stand-in for a Spigot server's console: each line is a verb that a player or the console does (see README).
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftScoreboard;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;

public class Console {
	private final CraftServer server;

	public Console(File folder, Consumer<String> out) throws Exception {
		server = new CraftServer(folder, out);
	}

	public void load(File plugin) throws Exception {
		server.loadPlugin(plugin);
	}

	public long currentTick() {
		return server.getCraftScheduler().getCurrentTick();
	}

	/** Lets ticks pass at once, without waiting for the clock. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.getCraftScheduler().tick();
		}
	}

	/** Lets ticks pass in step with the clock, 20 a second. */
	public void waitTicks(int ticks) throws InterruptedException {
		for (int i = 0; i < ticks; i++) {
			Thread.sleep(50);
			server.getCraftScheduler().tick();
		}
	}

	public void stop() {
		server.shutdown();
	}

	/** Runs one console line (`tick N` lets the ticks pass at once). */
	public void execute(String line) throws Exception {
		line = line.trim();
		if (line.isEmpty()) {
			return;
		}
		if (line.startsWith("/")) {
			server.dispatch(server.console, line.substring(1));
			return;
		}
		int colon = line.indexOf(": ");
		if (colon > 0 && !line.substring(0, colon).contains(" ")) {
			CraftPlayer player = player(line.substring(0, colon));
			String text = line.substring(colon + 2);
			if (player != null) {
				say(player, text);
			}
			return;
		}
		String[] a = line.split(" ");
		String verb = a[0];
		if (verb.equals("join")) {
			server.join(a[1], a.length > 2 ? UUID.fromString(a[2]) : null);
			return;
		} else if (verb.equals("tick")) {
			tick(Integer.parseInt(a[1]));
			return;
		} else if (verb.equals("stop")) {
			stop();
			return;
		} else if (verb.equals("rain")) {
			CraftWorld world = (CraftWorld) server.getWorld("world");
			if (!result("[rain]", new WeatherChangeEvent(true))) {
				world.storm = true;
			}
			return;
		} else if (verb.equals("ping")) {
			// The max player count is fixed at 20 here; a server reports its configured
			// max-players.
			ServerListPingEvent ping = new ServerListPingEvent(server.getOnlinePlayers(), 20);
			server.callEvent(ping);
			List<String> names = new ArrayList<String>();
			for (Player player : ping) {
				names.add(player.getName());
			}
			server.print("[ping] max=" + ping.getMaxPlayers() + " players=" + String.join(",", names));
			return;
		}
		CraftPlayer p = a.length > 1 ? player(a[1]) : null;
		if (p == null) {
			server.print("[console] Unknown line or player: " + line);
			return;
		}
		String tag = "[" + verb + " " + p.getName() + "]";
		if (verb.equals("quit")) {
			server.quit(p);
		} else if (verb.equals("show")) {
			show(p);
		} else if (verb.equals("click")) {
			ClickType type = a.length < 4 ? ClickType.LEFT : ClickType.valueOf(a[3].toUpperCase().replace("SHIFT", "SHIFT_LEFT"));
			int slot = Integer.parseInt(a[2]);
			InventoryClickEvent click = new InventoryClickEvent(p.getOpenInventory(), slot, type);
			if (!result(tag, click) && click.getClickedInventory() != null) {
				click.getClickedInventory().setItem(slot, null);
			}
		} else if (verb.equals("interact") && a[2].equals("left")) {
			result(tag, new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, null));
		} else if (verb.equals("interact")) {
			result(tag, new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(p, a, 3)));
		} else if (verb.equals("move")) {
			Location from = p.getLocation();
			Location to = new Location(p.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), from.getYaw(), from.getPitch());
			p.onGround = !(a.length > 5 && a[5].equals("air"));
			p.resetVelocity();
			PlayerMoveEvent move = new PlayerMoveEvent(p, to);
			boolean cancelled = result(tag, move);
			if (!cancelled && p.getLocation().equals(from)) {
				p.setLocation(move.getTo());
			}
		} else if (verb.equals("world")) {
			p.setLocation(server.getOrCreateWorld(a[2]).getSpawnLocation());
			server.callEvent(new PlayerChangedWorldEvent(p));
			server.print(tag + " " + a[2]);
		} else if (verb.equals("shoot")) {
			result(tag, new EntityShootBowEvent(p, Float.parseFloat(a[2])));
		} else if (verb.equals("eat")) {
			result(tag, new PlayerItemConsumeEvent(p));
		} else if (verb.equals("hit")) {
			CraftPlayer victim = player(a[2]);
			// An uncancelled hit always costs a fixed 1 health here; on a server the damage
			// depends on the attacker's weapon and effects.
			if (!result(tag, new EntityDamageByEntityEvent(victim, DamageCause.ENTITY_ATTACK))) {
				victim.health -= 1;
			}
		} else if (verb.equals("fall")) {
			// An uncancelled fall always costs 3 health here, whereas a server derives fall damage
			// from the distance fallen.
			if (!result(tag, new EntityDamageEvent(p, DamageCause.FALL))) {
				p.health -= 3;
			}
		} else if (verb.equals("hunger")) {
			if (!result(tag, new FoodLevelChangeEvent(p))) {
				p.foodLevel -= 1;
			}
		} else if (verb.equals("fly")) {
			if (!p.getAllowFlight()) {
				server.print(tag + " may not fly");
			} else if (!result(tag, new PlayerToggleFlightEvent(p))) {
				p.setFlying(!p.isFlying());
			}
		} else if (verb.equals("pickup")) {
			result(tag, new PlayerPickupItemEvent(p));
		} else if (verb.equals("drop")) {
			result(tag, new PlayerDropItemEvent(p));
		} else if (verb.equals("break")) {
			Block block = block(p, a, 2);
			if (!result(tag, new BlockBreakEvent(p))) {
				block.setType(Material.AIR);
			}
		} else if (verb.equals("place")) {
			Block block = block(p, a, 2);
			if (!result(tag, new BlockPlaceEvent(p))) {
				block.setType(Material.STONE);
			}
		} else {
			server.print("[console] Unknown line: " + line);
		}
	}

	private CraftPlayer player(String name) {
		return (CraftPlayer) server.getPlayerExact(name);
	}

	private static Block block(Player p, String[] a, int i) {
		return p.getWorld().getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	/** Calls the event and prints whether it was cancelled; returns true when it was. */
	private boolean result(String tag, Event event) {
		server.callEvent(event);
		boolean cancelled = ((Cancellable) event).isCancelled();
		server.print(tag + (cancelled ? " cancelled" : " done"));
		return cancelled;
	}

	/** A typed line: a command (preprocess event, then its executor) or chat (chat event, then the line to recipients). */
	private void say(CraftPlayer player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			server.callEvent(event);
			if (!event.isCancelled()) {
				server.dispatch(player, event.getMessage().substring(1));
			}
			return;
		}
		// The chat event is called on the calling thread even though it is flagged asynchronous; a
		// Spigot server calls player chat events off the main thread.
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(true, player, text, new HashSet<Player>(server.getOnlinePlayers()));
		server.callEvent(chat);
		if (!chat.isCancelled()) {
			String formatted = String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage());
			for (Player recipient : chat.getRecipients()) {
				recipient.sendMessage(formatted);
			}
			server.console.sendMessage(formatted);
		}
	}

	private void show(CraftPlayer p) {
		String tag = "[show " + p.getName() + "] ";
		Location l = p.getLocation();
		server.print(tag + "world=" + l.getWorld().getName() + " location=" + l.getX() + "," + l.getY() + "," + l.getZ() + " velocity=" + p.getVelocity());
		server.print(tag + "health=" + p.getHealth() + " food=" + p.foodLevel + " onGround=" + p.isOnGround() + " allowFlight=" + p.getAllowFlight()
				+ " flying=" + p.isFlying() + " gamemode=" + p.getGameMode() + " op=" + p.isOp());
		server.print(tag + "listName=" + ChatColor.stripColor(p.getPlayerListName()));
		List<String> hidden = new ArrayList<String>();
		for (Player other : server.getOnlinePlayers()) {
			if (!p.canSee(other)) {
				hidden.add(other.getName());
			}
		}
		if (!hidden.isEmpty()) {
			server.print(tag + "cannot see: " + String.join(",", hidden));
		}
		InventoryView view = p.getOpenInventory();
		Inventory top = view.getTopInventory();
		if (!top.getTitle().equals("container.crafting")) {
			server.print(tag + "inventory \"" + ChatColor.stripColor(top.getTitle()) + "\"");
			for (int i = 0; i < top.getSize(); i++) {
				ItemStack item = top.getItem(i);
				if (item != null) {
					server.print(tag + "  " + i + ": " + ChatColor.stripColor(item.toString()));
				}
			}
		}
		CraftScoreboard.CraftObjective sidebar = (CraftScoreboard.CraftObjective) p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			server.print(tag + "sidebar \"" + ChatColor.stripColor(sidebar.getDisplayName()) + "\"");
			List<Map.Entry<String, Integer>> lines = new ArrayList<Map.Entry<String, Integer>>(sidebar.scores.entrySet());
			lines.sort((x, y) -> y.getValue() - x.getValue());
			for (Map.Entry<String, Integer> entry : lines) {
				server.print(tag + "  " + ChatColor.stripColor(entry.getKey()) + " = " + entry.getValue());
			}
		}
	}
}
