/*
 * Drives a fresh TestServer per test through scripted lines (joins, moves, commands, ticks) and
 * checks the returned output lines and saved player data for config reload, rank changes, GWEN
 * alerts and the hub rules. Lines that start with a name and a colon run as that player, and other
 * commands run from the console, which is how the refusal tests can tell the two apart. Config
 * edits are written straight into plugins/MPCore/config.yml, so each one is followed by /mpcore
 * reload or a restart before a test relies on it. Every server sits in try-with-resources so it is
 * closed even when an assertion fails.
 */
package Mibevex;

import static Mibevex.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Config and reload, ranks, GWEN alerts, hub rules. */
class HubRulesTest {
	/**
	 * JUnit gives each test method its own temporary directory, so no two tests share server
	 * files.
	 */
	@TempDir
	File folder;

	/**
	 * Loads the MPCore config from disk, changes one key and saves it back; callers reload or
	 * restart the server before checking the effect.
	 */
	private static void setConfig(TestServer server, String path, Object value) throws Exception {
		File file = server.file("plugins", "MPCore", "config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(path, value);
		config.save(file);
	}

	/**
	 * Builds n copies of one script line so an event can be repeated past a GWEN threshold;
	 * times(14, "interact Eve left") gives 14 left clicks.
	 */
	private static String[] times(int n, String line) {
		String[] lines = new String[n];
		Arrays.fill(lines, line);
		return lines;
	}

	/**
	 * The shown setting follows the file only as last reloaded: true before the edit, false after
	 * /mpcore reload.
	 */
	@Test
	void mpcoreConfigAndReload() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			assertTrue(has(server.run("/mpcore config"), "PvP Enabled: true"));
			setConfig(server, "pvp-enabled", false);
			assertTrue(has(server.run("/mpcore reload"), "MPCore> Config reloaded."));
			assertTrue(has(server.run("/mpcore config"), "PvP Enabled: false"));
		}
	}

	/**
	 * Alice is online and ranked from the console, so op and the tab-list name change at once; Bob
	 * has quit, so his new rank is checked in his saved data instead.
	 */
	@Test
	void updateRankOnlineAndOffline() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Bob", "quit Bob");
			assertTrue(has(server.received("Alice", "/updaterank Alice ADMIN"), "Your rank has been updated to Admin!"));
			assertTrue(has(server.run("show Alice"), "op=true"));
			assertTrue(has(server.run("show Alice"), "listName=ADMIN Alice"));
			assertTrue(has(server.received("Alice", "Alice: /updaterank Bob ULTRA"), "Bob's rank has been updated to Ultra!"));
			assertEquals("ULTRA", server.data("Bob").getString("player.rank"));
		}
	}

	/**
	 * A TRAINEE is enough to receive GWEN alerts, which appear on tick 20 after 14 left clicks,
	 * three bow shots at force 1.0 and three eats.
	 */
	@Test
	void gwenAlerts() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Mod", "join Eve", "/updaterank Mod TRAINEE");
			server.run(times(14, "interact Eve left"));
			assertTrue(has(server.received("Mod", "tick 20"), "GWEN > Eve suspected of High CPS."));
			server.run(times(3, "shoot Eve 1.0"));
			assertTrue(has(server.received("Mod", "tick 20"), "GWEN > Eve suspected of Fast Bow."));
			server.run(times(3, "eat Eve"));
			assertTrue(has(server.received("Mod", "tick 20"), "GWEN > Eve suspected of Fast Eat."));
		}
	}

	/**
	 * received must return exactly these two lines, in this order, for Bob's join and quit.
	 */
	@Test
	void joinAndQuitLines() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice");
			assertEquals(Arrays.asList("Join> Bob", "Quit> Bob"), server.received("Alice", "join Bob", "quit Bob"));
		}
	}

	/**
	 * Joining places the player at spawn, 0.5,80.0,-31.5.
	 */
	@Test
	void spawnOnJoinAndVoidTeleport() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			assertTrue(has(server.run("join Alice", "show Alice"), "location=0.5,80.0,-31.5"));
			// As in Bukkit, the move event sees where the player was: the next move below Y 0 sends them back.
			assertTrue(has(server.run("move Alice 3 -2 3", "show Alice"), "location=3.0,-2.0,3.0"));
			assertTrue(has(server.run("move Alice 3 -3 3", "show Alice"), "location=0.5,80.0,-31.5"));
		}
	}

	/**
	 * Toggling flight turns into a jump with velocity -0.0,1.0,1.4 and turns flight off, so a
	 * second toggle is refused; after the move the toggle is cancelled instead.
	 */
	@Test
	void doubleJump() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			List<String> jump = server.run("join Alice", "fly Alice", "show Alice");
			assertTrue(has(jump, "velocity=-0.0,1.0,1.4"));
			assertTrue(has(jump, "allowFlight=false flying=false"));
			assertTrue(has(server.run("fly Alice"), "may not fly"));
			assertTrue(has(server.run("move Alice 2 80 2", "fly Alice"), "[fly Alice] cancelled"));
		}
	}

	/**
	 * In survival both break and place are cancelled; once Alice is ADMIN and has run /gm, the
	 * same break and place are done.
	 */
	@Test
	void antiGrief() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			List<String> survival = server.run("join Alice", "break Alice 1 70 1", "place Alice 1 70 1");
			assertTrue(has(survival, "[break Alice] cancelled") && has(survival, "[place Alice] cancelled"));
			List<String> creative = server.run("/updaterank Alice ADMIN", "Alice: /gm", "break Alice 1 70 1", "place Alice 1 70 1");
			assertTrue(has(creative, "[break Alice] done") && has(creative, "[place Alice] done"));
		}
	}

	/**
	 * The trailing space makes the match end at 20, so a value that only begins with 20 would
	 * fail.
	 */
	@Test
	void noHungerLoss() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			assertTrue(has(server.run("join Alice", "hunger Alice", "show Alice"), "food=20 "));
		}
	}

	/**
	 * As with food, the trailing space pins health to exactly 20.0 after a fall.
	 */
	@Test
	void noFallDamage() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			assertTrue(has(server.run("join Alice", "fall Alice", "show Alice"), "health=20.0 "));
		}
	}

	/**
	 * Hits go through until pvp-enabled is false and reloaded; then pickup, drop and rain are
	 * cancelled and ping reports max=3 with both online names.
	 */
	@Test
	void pvpItemsRainPingAndOldModRank() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			assertTrue(has(server.run("join Alice", "join Bob", "hit Alice Bob"), "[hit Alice] done"));
			setConfig(server, "pvp-enabled", false);
			assertTrue(has(server.run("/mpcore reload", "hit Alice Bob"), "[hit Alice] cancelled"));
			List<String> rules = server.run("pickup Bob", "drop Bob", "rain", "ping");
			assertTrue(has(rules, "[pickup Bob] cancelled") && has(rules, "[drop Bob] cancelled") && has(rules, "[rain] cancelled"));
			assertTrue(has(rules, "[ping] max=3 players=Alice,Bob"));
			// Bob's saved rank is set to CLN_MODERATOR before the restart and join, so that value
			// is the one read; he shows as C.MOD and is saved back as CLANS_MOD.
			server.setData("Bob", "player.rank", "CLN_MODERATOR");
			server.restart();
			assertTrue(has(server.run("join Bob", "show Bob"), "listName=C.MOD Bob"));
			assertEquals("CLANS_MOD", server.data("Bob").getString("player.rank"));
		}
	}

	/**
	 * Console argument errors come first; then Bob, still rank ALL, gets exactly the ADMIN
	 * permission line for each admin command and his rank is unchanged.
	 */
	@Test
	void refusalsAndBadArguments() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Bob");
			assertTrue(has(server.run("/updaterank"), "Player argument missing."));
			assertTrue(has(server.run("/updaterank Nobody ADMIN"), "0 matches for [Nobody]."));
			assertTrue(has(server.run("/updaterank Bob"), "Invalid rank!"));
			assertTrue(has(server.run("/updaterank Bob KING"), "Invalid rank!"));
			for (String command : new String[] { "/updaterank Bob ADMIN", "/mpcore config", "/mpcore reload" }) {
				assertEquals(Arrays.asList("Permissions> This requires Permission Rank [ADMIN]."), server.received("Bob", "Bob: " + command));
			}
			assertEquals("ALL", server.data("Bob").getString("player.rank"));
			assertTrue(has(server.run("/mpcore bogus"), "MPCore> Commands List:"));
		}
	}

	/**
	 * An ADMIN cannot grant OWNER, LEADER or DEVELOPER nor change an OWNER, while the console can;
	 * a LEADER can grant DEVELOPER, which brings op, but not LEADER.
	 */
	@Test
	void rankLadderAndAutoOp() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Bob", "/updaterank Alice ADMIN");
			for (String rank : new String[] { "OWNER", "LEADER", "DEVELOPER" }) {
				// The rank is passed as the assertion message so a failure names the rank that
				// slipped through.
				assertTrue(has(server.received("Alice", "Alice: /updaterank Bob " + rank), "Insufficient privilages!"), rank);
			}
			assertEquals("ALL", server.data("Bob").getString("player.rank"));
			server.run("/updaterank Bob OWNER");
			assertTrue(has(server.received("Alice", "Alice: /updaterank Bob ALL"), "Insufficient privilages!"));
			assertEquals("OWNER", server.data("Bob").getString("player.rank"));
			server.run("/updaterank Bob ALL", "/updaterank Alice LEADER", "Alice: /updaterank Bob DEVELOPER");
			assertTrue(has(server.run("show Bob"), "op=true"));
			assertTrue(has(server.received("Alice", "Alice: /updaterank Bob LEADER"), "Insufficient privilages!"));
			// Lowering Bob to MODERATOR takes op away and shows MOD in the tab list.
			server.run("Alice: /updaterank Bob MODERATOR");
			List<String> show = server.run("show Bob");
			assertTrue(has(show, "op=false") && has(show, "listName=MOD Bob"));
		}
	}

	/**
	 * Each count here is just short of the alert levels in gwenAlerts: 13 clicks, force 0.4
	 * instead of 1.0, and two eats.
	 */
	@Test
	void gwenThresholdsAndStaffOnly() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Mod", "join Eve", "/updaterank Mod TRAINEE");
			server.run(times(13, "interact Eve left"));
			server.run(times(3, "shoot Eve 0.4"));
			server.run(times(2, "eat Eve"));
			assertFalse(has(server.received("Mod", "tick 20"), "GWEN"));
			// Another 14 clicks trip the alert, which only Mod, the staff member, receives and Eve
			// does not.
			server.run(times(14, "interact Eve left"));
			List<String> alerts = server.run("tick 20");
			assertTrue(has(alerts, "[Mod] ") && !has(alerts, "[Eve] "));
		}
	}

	/**
	 * With every switch off and only item pickup allowed, the restart makes the server read the
	 * file again before the actions run.
	 */
	@Test
	void switchesTurnedOff() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			for (String path : new String[] { "anti-grief", "double-jump", "disable-hunger", "disable-fall-damage", "join-quit-messages", "disable-rain", "max-player-count" }) {
				setConfig(server, path, false);
			}
			setConfig(server, "allow-item-pickup", true);
			server.restart();
			List<String> out = server.run("join Alice", "break Alice 1 70 1", "fly Alice", "hunger Alice", "fall Alice", "pickup Alice", "drop Alice", "rain", "ping");
			// Dropping is still cancelled because only pickup was allowed, and ping falls back to
			// max=20.
			for (String line : new String[] { "[break Alice] done", "[fly Alice] may not fly", "[hunger Alice] done", "[fall Alice] done", "[pickup Alice] done", "[drop Alice] cancelled", "[rain] done", "[ping] max=20" }) {
				assertTrue(has(out, line), line);
			}
			assertFalse(has(out, "Join>"));
			assertFalse(has(out, "joined the game"));
		}
	}
}
