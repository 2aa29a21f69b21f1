/*
 * JUnit tests that drive a TestServer with scripted lines. "join X" and "quit X" connect players,
 * "Name: /cmd" runs a command as that player, a bare "/cmd" runs it from the console, and "show"
 * and "tick" inspect and advance state. Each test starts in a fresh temporary folder with Alice as
 * ADMIN and Bob unranked. It then checks the replies a player saw, through received(name, ...),
 * and the saved YAML through data(name).
 */
package Mibevex;

import static Mibevex.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Test ranks, money, level, stats, treasure items, the stats screen, polls. */
class AccountTest {
	@TempDir
	File folder;

	/**
	 * Each test opens the server in try-with-resources, so it is closed even when an assertion
	 * fails.
	 */
	private TestServer start() throws Exception {
		TestServer server = new TestServer(folder);
		server.run("join Alice", "join Bob", "/updaterank Alice ADMIN");
		return server;
	}

	/**
	 * Counts lines that contain the text, not occurrences; a line holding it twice adds only 1.
	 */
	private static int count(List<String> lines, String text) {
		int n = 0;
		for (String line : lines) {
			n += line.contains(text) ? 1 : 0;
		}
		return n;
	}

	@Test
	void testrank() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Bob", "Alice: /testrank Bob LEGEND"), "Your rank has been updated to Legend!"));
			// The test rank appears as a LEGEND prefix on Bob's tab name, and RESET returns it to
			// the plain name.
			assertTrue(has(server.run("show Bob"), "listName=LEGEND Bob"));
			server.run("Alice: /testrank Bob RESET");
			assertTrue(has(server.run("show Bob"), "listName=Bob"));
		}
	}

	@Test
	void shardGemCrownTicket() throws Exception {
		try (TestServer server = start()) {
			List<String> bob = server.received("Bob", "Alice: /shard Bob 500", "Alice: /gem Bob 20", "Alice: /crown Bob 3", "Alice: /ticket Bob 2");
			assertTrue(has(bob, "Alice gave you 3 Crowns."));
			YamlConfiguration data = server.data("Bob");
			assertEquals(500, data.getInt("player.shards"));
			assertEquals(20, data.getInt("player.gems"));
			assertEquals(3, data.getInt("player.crowns"));
			assertEquals(2, data.getInt("player.tickets"));
			List<String> show = server.run("tick 10", "show Bob");
			// After 10 ticks the sidebar has redrawn; score 10 holds the gem total and score 7 the
			// shard total.
			assertTrue(has(show, "  20 = 10") && has(show, "  500 = 7"), show.toString());
		}
	}

	@Test
	void setlevel() throws Exception {
		try (TestServer server = start()) {
			server.run("Alice: /setlevel Bob 42");
			assertEquals("\u00a7742", server.data("Bob").getString("player.level"));
			assertTrue(has(server.received("Alice", "Bob: hi"), "42 Bob hi"));
		}
	}

	@Test
	void givestat() throws Exception {
		try (TestServer server = start()) {
			server.run("Alice: /givestat Bob 90");
			// givestat takes seconds, so 90 becomes at least 90000 ms of play time, shown as 1.5
			// Minutes. The check uses >= because time keeps accruing.
			assertTrue(server.data("Bob").getLong("player.time") >= 90000);
			assertTrue(has(server.received("Alice", "Alice: /time Bob"), "Bob has spent 1.5 Minutes in game"));
		}
	}

	@Test
	void giveitem() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Bob", "Alice: /giveitem Bob 2 Ancient"), "Alice gave you 2 Ancient Chest."));
			// After right-clicking the block at 34 72 -15, Bob's view shows the two chests he was
			// given.
			assertTrue(has(server.run("interact Bob right 34 72 -15", "show Bob"), "Ancient Chests Owned: 2"));
		}
	}

	@Test
	void stats() throws Exception {
		try (TestServer server = start()) {
			server.run("Alice: /givestat Bob 90", "Bob: /stats");
			List<String> show = server.run("show Bob");
			assertTrue(has(show, "inventory \"Bob's Stats\"") && has(show, "Time In Game: 1.5 Minutes"), show.toString());
			assertTrue(has(server.run("Alice: /stats Bob", "show Alice"), "inventory \"Bob's Stats\""));
			// Viewing another player's stats needs MOD, so unranked Bob is refused.
			assertTrue(has(server.received("Bob", "Bob: /stats Alice"), "Permission Rank [MOD]"));
			assertTrue(has(server.received("Alice", "Alice: /stats Nobody"), "0 matches for [Nobody]"));
		}
	}

	@Test
	void poll() throws Exception {
		try (TestServer server = start()) {
			server.run("Alice: /poll create Fav", "Alice: /poll edit question 1 Best colour?",
					"Alice: /poll edit answers 1 Red Blue", "Alice: /poll edit reward 1 50");
			assertTrue(has(server.received("Alice", "Alice: /poll list"), "Fav: Best colour?"));
			assertTrue(has(server.received("Bob", "Bob: /poll 1 2"), "You received 50 Gems."));
			assertEquals(50, server.data("Bob").getInt("player.gems"));
			// The reward is paid once; a second answer to the same poll is refused, and the gem
			// balance stays at 50.
			assertTrue(has(server.received("Bob", "Bob: /poll 1 1"), "You already answered that poll!"));
			List<String> stats = server.received("Alice", "Alice: /poll list 1");
			assertTrue(has(stats, "Answer #2: Blue") && has(stats, "Reward: 50") && has(stats, "Total Responses: 1"), stats.toString());
		}
	}

	@Test
	void accountCommandsRefuseNonAdminsBadNumbersAndUnknownNames() throws Exception {
		try (TestServer server = start()) {
			String[] commands = { "shard Bob 5", "gem Bob 5", "crown Bob 5", "ticket Bob 5", "setlevel Bob 5",
					"givestat Bob 5", "giveitem Bob 5 Old", "testrank Bob HERO" };
			// bad has 7 entries because testrank has no " 5" to spoil; the bad-rank case is
			// checked separately below.
			String[] bad = new String[7], plain = new String[8], unknown = new String[8];
			for (int i = 0; i < 8; i++) {
				plain[i] = "Bob: /" + commands[i];
				unknown[i] = "Alice: /" + commands[i].replace("Bob", "Nobody");
				if (i < 7) {
					bad[i] = "Alice: /" + commands[i].replace(" 5", " abc");
				}
			}
			// Each of the 8 commands must refuse Bob, who lacks ADMIN.
			assertEquals(8, count(server.received("Bob", plain), "This requires Permission Rank [ADMIN]."));
			assertEquals(7, count(server.received("Alice", bad), "Invalid "));
			assertEquals(8, count(server.received("Alice", unknown), "0 matches for [Nobody]"));
			List<String> alice = server.received("Alice", "Alice: /giveitem Bob 1 Golden", "Alice: /testrank Bob KING");
			assertTrue(has(alice, "Invalid item: Golden") && has(alice, "Invalid rank!"), alice.toString());
			// The console is rejected before any argument is parsed.
			assertTrue(has(server.received("console", "/gem Bob 5"), "Players only."));
			YamlConfiguration data = server.data("Bob");
			// A sum of 0 shows that none of the refused gem or item commands changed Bob's data.
			assertEquals(0, data.getInt("player.gems") + data.getInt("player.treasure.old.amount"));
			// The level keeps its default of 0 with the colour code, so the refused setlevel calls
			// wrote nothing.
			assertEquals("\u00a770", data.getString("player.level"));
			assertTrue(has(server.run("show Bob"), "listName=Bob"));
		}
	}

	@Test
	void pollRefusesUntilReadyAndBadInputAndResetsForANewPoll() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Bob", "Bob: /poll create Mine"), "Permission Rank [ADMIN]"));
			server.run("Alice: /poll create Fav");
			// A poll created without answers cannot be answered yet.
			assertTrue(has(server.received("Bob", "Bob: /poll 1 1"), "That poll no longer exists."));
			assertTrue(has(server.received("Bob", "Bob: /poll edit reward 1 5"), "Please click in chat"));
			List<String> alice = server.received("Alice", "Alice: /poll edit question x Hi", "Alice: /poll edit answers x A B",
					"Alice: /poll edit reward 1 x", "Alice: /poll edit reward 9 5", "Alice: /poll list x");
			// Four of the five lines reject x as a number; reward 9 5 instead reports an unknown
			// poll id.
			assertEquals(4, count(alice, "Invalid Integer: x"), alice.toString());
			assertTrue(has(alice, "Could not find a poll with that id."));
			server.run("Alice: /poll edit answers 1 A B");
			List<String> bob = server.received("Bob", "Bob: /poll 1 7", "Bob: /poll 1 x");
			assertTrue(has(bob, "not a valid response") && has(bob, "Failed to parse"), bob.toString());
			// Creating poll 2 replaces poll 1. Bob's earlier answer does not block poll 2, and
			// poll 2 starts with 0 responses.
			server.run("Bob: /poll 1 1", "Alice: /poll create Next", "Alice: /poll edit answers 2 C D");
			assertTrue(has(server.received("Alice", "Alice: /poll list 2"), "Total Responses: 0"));
			assertTrue(has(server.received("Bob", "Bob: /poll 1 2"), "That poll no longer exists."));
			assertTrue(has(server.received("Bob", "Bob: /poll 2 1"), "Thanks for answering!"));
		}
	}
}
