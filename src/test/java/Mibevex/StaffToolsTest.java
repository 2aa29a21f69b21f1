package Mibevex;

import static Mibevex.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /tp, /gm, /incognito, /disguise, /locate, /time, /radius and the forcefield. */
class StaffToolsTest {
	private static final String STILL = "velocity=0.0,0.0,0.0";

	@TempDir
	File folder;

	private TestServer start(String... lines) throws Exception {
		TestServer server = new TestServer(folder);
		server.run("join Owen", "join Ada", "join Mod", "join Pat", "/updaterank Owen OWNER", "/updaterank Ada ADMIN", "/updaterank Mod MODERATOR");
		server.run(lines);
		return server;
	}

	@Test
	void tp() throws Exception {
		try (TestServer server = start("move Pat 10 72 10", "Mod: /tp Pat", "Owen: /tp 100 80.5 -3")) {
			assertTrue(has(server.run("show Mod"), "location=10.0,72.0,10.0"));
			assertTrue(has(server.received("Pat", "Owen: /tp here Pat"), "Owen teleported you to Owen."));
			assertTrue(has(server.run("show Pat"), "location=100.0,80.5,-3.0"));
			server.run("Owen: /tp Mod Ada", "Owen: /tp all");
			assertTrue(has(server.run("show Mod"), "location=100.0,80.5,-3.0"));
		}
	}

	@Test
	void gm() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Ada", "Ada: /gm"), "Game Mode> Creative Mode: True"));
			assertTrue(has(server.run("show Ada"), "gamemode=CREATIVE"));
			assertTrue(has(server.received("Ada", "Ada: /gm"), "Game Mode> Creative Mode: False"));
			assertTrue(has(server.run("show Ada"), "gamemode=SURVIVAL"));
		}
	}

	@Test
	void incognito() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Pat", "Mod: /incognito"), "Quit> Mod"));
			assertTrue(has(server.run("show Pat"), "cannot see: Mod"));
			assertFalse(has(server.run("show Ada"), "cannot see"));
			assertTrue(has(server.run("ping"), "players=Owen,Ada,Pat"));
			assertTrue(has(server.run("join Zed", "show Zed"), "cannot see: Mod"));
			assertTrue(has(server.received("Mod", "world Mod nether"), "invisible to all except those who are Mod+"));
			assertTrue(has(server.received("Pat", "Mod: /vanish"), "Join> Mod"));
			assertFalse(has(server.run("show Pat"), "cannot see"));
			assertTrue(has(server.run("ping"), "players=Owen,Ada,Mod,Pat,Zed"));
		}
	}

	@Test
	void disguise() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Ada", "Ada: /disguise Bob"), "Disguise Active: Bob"));
			assertTrue(has(server.run("show Ada"), "listName=Bob"));
			assertTrue(has(server.received("Pat", "Ada: hi"), "Bob hi"));
			assertTrue(has(server.received("Ada", "Ada: /disguise"), "You are no longer disguised!"));
			assertTrue(has(server.run("show Ada"), "listName=ADMIN Ada"));
		}
	}

	@Test
	void locate() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Mod", "Mod: /locate Pat"), "[Pat] is in the same server!"));
			assertTrue(has(server.received("Mod", "world Ada nether", "Mod: /locate Ada"), "Located [Ada] at nether"));
		}
	}

	@Test
	void time() throws Exception {
		try (TestServer server = start("tick 100")) {
			assertTrue(has(server.received("Mod", "Mod: /time Pat"), "Pat has spent 5.0 Seconds in game"));
		}
	}

	@Test
	void radius() throws Exception {
		try (TestServer server = start()) {
			server.setData("Ada", "player.forcefield.enabled", true);
			server.setData("Mod", "player.prefs.exclusive.ignorevelocity", true);
			server.run("tick 20", "move Ada 0 72 0", "move Pat 3 72 0", "move Mod 0 72 3", "tick 10");
			assertTrue(has(server.run("show Pat"), "location=3.0,72.0,0.0 velocity=1.24"));
			assertTrue(has(server.run("show Mod"), STILL));
		}
	}

	@Test
	void ranksAndConsoleAreRefused() throws Exception {
		try (TestServer server = start()) {
			List<String> pat = server.received("Pat", "Pat: /tp Ada", "Pat: /gm", "Pat: /incognito", "Pat: /locate Ada", "Pat: /time Ada");
			for (String rank : new String[] { "[MOD]", "[ADMIN]", "[TRAINEE]" }) {
				assertTrue(has(pat, "This requires Permission Rank " + rank), rank);
			}
			List<String> mod = server.received("Mod", "Mod: /tp here Pat", "Mod: /tp Pat Ada", "Mod: /tp 1 2 3", "Mod: /tp all", "Mod: /disguise Bob");
			assertTrue(has(mod, "[ADMIN]") && has(mod, "[OWNER]") && !has(mod, "Teleport>"));
			assertTrue(has(server.received("Ada", "Ada: /radius 9"), "[OWNER]"));
			assertTrue(has(server.run("show Mod"), "location=0.5,80.0,-31.5"));
			List<String> console = server.run("/tp Pat", "/gm", "/incognito");
			assertTrue(has(console, "only through players") && has(console, "Game Mode> Players only.") && has(console, "Incognito> Players only."));
		}
	}

	@Test
	void badNamesAndNumbersGetMessages() throws Exception {
		try (TestServer server = start()) {
			List<String> owen = server.received("Owen", "Owen: /tp Nobody", "Owen: /tp Pat Nobody", "Owen: /tp 1 x 3", "Owen: /radius x",
					"Owen: /locate Nobody", "Owen: /time Nobody", "Owen: /disguise Pat", "Owen: /disguise Bad!", "Owen: /disguise ABCDEFGHIJKLMNOPQ");
			assertTrue(has(owen, "0 matches for [Nobody]") && has(owen, "Invalid Location [1, x, 3]") && has(owen, "Correct input is /radius #"));
			assertTrue(has(owen, "Failed to locate [Nobody]") && has(owen, "Player Nobody not found!") && has(owen, "this name is in use!"));
			assertTrue(has(owen, "Invalid Disguise: Bad!") && has(owen, "Invalid Disguise: ABCDEFGHIJKLMNOPQ") && !has(owen, "Disguise Active"));
			assertTrue(has(server.run("show Pat"), "location=0.5,80.0,-31.5"));
		}
	}

	@Test
	void timeUnitsFitTheSizeAndStopOffline() throws Exception {
		try (TestServer server = start("quit Pat")) {
			String[][] cases = { { "59000", "59.0 Seconds" }, { "90000", "1.5 Minutes" }, { "7200000", "2.0 Hours" }, { "259200000", "3.0 Days" } };
			for (String[] c : cases) {
				server.setData("Pat", "player.time", Long.parseLong(c[0]));
				assertTrue(has(server.received("Owen", "tick 40", "Owen: /time Pat"), "has spent " + c[1]), c[1]);
			}
		}
	}

	@Test
	void forcefieldRadiusRanksAndSwitch() throws Exception {
		try (TestServer server = start("move Owen 0 72 0", "move Pat 8 72 0", "move Ada -3 72 0", "tick 20")) {
			assertTrue(has(server.run("tick 10", "show Pat"), STILL));
			server.setData("Owen", "player.forcefield.enabled", true);
			server.run("tick 20", "move Pat 8 72 0", "tick 10");
			assertTrue(has(server.run("show Pat"), STILL));
			assertTrue(has(server.received("Owen", "Owen: /radius 10"), "Radius set to 10."));
			assertFalse(has(server.run("tick 10", "show Pat"), STILL));
			assertTrue(has(server.run("show Ada"), STILL));
		}
	}

	@Test
	void pingHidesVanishedPlayerAfterRejoin() throws Exception {
		try (TestServer server = start("Mod: /vanish", "quit Mod", "join Mod", "Mod: /vanish")) {
			List<String> ping = server.run("ping");
			assertFalse(has(ping, "SEVERE"));
			assertTrue(has(ping, "players=Owen,Ada,Pat"));
		}
	}
}
