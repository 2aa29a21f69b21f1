/*
 * JUnit tests for the hub display, run through a TestServer: news lines and join titles, the
 * scrolling sidebar, tab-list rank names, and buying and opening treasure chests. Several tests
 * restart the server or edit plugins/MPCore/config.yml, to check that state survives on disk and
 * that the display switches turn features off. interact lines right-click the block at the given
 * coordinates, and click numbers are inventory slots.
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

/** News, sidebar, tab list, treasure chests. */
class HubDisplayTest {
	@TempDir
	File folder;

	@Test
	void newsListAddSetDeleteAndTitlesOnJoin() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			// The two adds take free slots before the third add is checked.
			server.run("join Alice", "/updaterank Alice ADMIN", "Alice: /news add five", "Alice: /news add six");
			assertTrue(has(server.received("Alice", "Alice: /news add seven"), "The news entry: seven has been added"));
			assertTrue(has(server.received("Alice", "Alice: /news set 8 &cEight"), "position 8 has been updated to: Eight"));
			// The restart makes Bob's join read the news from the saved config. His first title is
			// the welcome line, not entry 8.
			server.restart();
			List<String> out = server.run("join Bob", "/updaterank Bob ADMIN");
			assertTrue(has(out, "[title Bob] EXAMPLENETWORK / Welcome to ExampleNetwork!"));
			assertFalse(has(out, "[title Bob] EXAMPLENETWORK / Eight"));
			assertTrue(has(server.received("Bob", "Bob: /news delete 2"), "position 2 has been deleted!"));
			// a line deleted after Bob joined is not shown to him
			out = server.run("tick 700");
			assertTrue(has(out, "[title Bob] EXAMPLENETWORK / Eight"));
			assertFalse(has(out, "null"), out.toString());
			List<String> list = server.received("Bob", "Bob: /news list");
			assertTrue(has(list, "News 8 : Eight"));
			assertFalse(has(list, "News 2 :"));
			// a deleted line stays deleted after a restart
			server.restart();
			out = server.run("join Carl", "tick 720", "/updaterank Carl ADMIN");
			assertTrue(has(out, "[title Carl] EXAMPLENETWORK / Welcome to ExampleNetwork!"));
			assertFalse(has(out, "null"), out.toString());
			// After the second restart Carl's list must equal Bob's, which shows the update and
			// the deletion were saved.
			assertEquals(list, server.received("Carl", "Carl: /news list"));
		}
	}

	@Test
	void sidebarScrollsAndShowsMoneyRankAndWebsite() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			List<String> first = server.run("join Alice", "tick 1", "show Alice");
			// The Scroller timer runs every 10 ticks and rotates the name by one letter per run.
			// One tick in, the first run has moved the first letter behind the trailing space; ten
			// ticks later a second run has moved two.
			assertTrue(has(first, "sidebar \"xampleNetwork E\""));
			assertTrue(has(first, "No Rank = 4") && has(first, "www.exampledev.example = 1"));
			server.run("/updaterank Alice ADMIN", "Alice: /shard Alice 1500", "tick 10");
			List<String> later = server.run("show Alice");
			assertTrue(has(later, "sidebar \"ampleNetwork Ex\""));
			// After the shard gift, the sidebar shows 1500 shards at score 7, Admin as the rank at
			// score 4 and 0 gems at score 10.
			assertTrue(has(later, "1500 = 7") && has(later, "Admin = 4") && has(later, "0 = 10"));
		}
	}

	@Test
	void tabListShowsRankOnJoin() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "/updaterank Alice ADMIN", "quit Alice", "join Alice");
			// The rank prefix is applied again on rejoin, not only when the rank changes.
			assertTrue(has(server.run("show Alice"), "listName=ADMIN Alice"));
		}
	}

	@Test
	void treasureChestBuyAndOpen() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "/updaterank Alice ADMIN", "join Bob", "Alice: /shard Bob 1000");
			server.run("interact Bob right 26 72 -35", "click Bob 2");
			// Clicking slot 2 at this block shows an Old Chest in slot 22; slot 27 then buys one
			// for all 1000 shards.
			assertTrue(has(server.run("show Bob"), "22: CHEST x1 \"Old Chest\""));
			server.run("click Bob 27");
			assertEquals(1, server.data("Bob").getInt("player.treasure.old.amount"));
			assertEquals(0, server.data("Bob").getInt("player.shards"));
			List<String> out = server.run("interact Bob right 26 72 -35", "click Bob 2", "show Bob");
			assertTrue(has(out, "[title Bob] Old Treasure / Choose 4 Chests To Open"));
			// Opening asks Bob to choose 4 chests and moves him to 26.5, 72.0, -34.5, the centre
			// of the clicked block.
			assertTrue(has(out, "location=26.5,72.0,-34.5"));
			assertTrue(has(server.run("interact Bob right 26 72 -35"), "[interact Bob] done"));
			// While the opening runs, a click reports done; after 200 ticks it reports cancelled,
			// and the used chest is gone from both the screen and the data.
			assertTrue(has(server.run("tick 200", "interact Bob right 26 72 -35"), "[interact Bob] cancelled"));
			assertTrue(has(server.run("show Bob"), "Old Chests Owned: 0"));
			assertEquals(0, server.data("Bob").getInt("player.treasure.old.amount"));
		}
	}

	@Test
	void newsRefusalsBadPositionsAndFullSlots() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Bob", "/updaterank Alice ADMIN");
			assertTrue(has(server.received("Bob", "Bob: /news list"), "This requires Permission Rank [ADMIN]."));
			// Position 9 can be neither set nor deleted, and a non-numeric position or missing
			// text is rejected.
			assertTrue(has(server.received("Alice", "Alice: /news set 9 nine"), "There was an error updating the news entry"));
			assertTrue(has(server.received("Alice", "Alice: /news set x nine"), "Your arguments are inappropriate"));
			assertTrue(has(server.received("Alice", "Alice: /news delete 9"), "There is no news at position: 9!"));
			assertTrue(has(server.received("Alice", "Alice: /news add"), "Your arguments are inappropriate"));
			server.run("Alice: /news add a", "Alice: /news add b", "Alice: /news add c", "Alice: /news add d");
			// After these adds no slot is free, so a further add is refused and no news.9 key is
			// written.
			assertTrue(has(server.received("Alice", "Alice: /news add e"), "No free news slots!"));
			assertFalse(YamlConfiguration.loadConfiguration(server.file("plugins", "MPCore", "config.yml")).contains("news.9"));
		}
	}

	@Test
	void treasureCancelAndInsufficientFunds() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "/updaterank Alice ADMIN", "join Bob", "Alice: /shard Bob 1000");
			server.run("interact Bob right -34 72 -15", "click Bob 4");
			// This chest costs 5000 shards, more than Bob's 1000. The error screen returns to the
			// shop within 40 ticks, and no shards or chests change.
			assertTrue(has(server.run("show Bob"), "5000 Treasure Shards will be"));
			server.run("click Bob 27");
			assertTrue(has(server.run("show Bob"), "\"ERROR\" [Your account has insufficient funds.]"));
			assertTrue(has(server.run("tick 40", "show Bob"), "inventory \"Open Treasure\""));
			server.run("click Bob 2", "click Bob 33");
			assertTrue(has(server.run("show Bob"), "inventory \"Open Treasure\""));
			assertEquals(1000, server.data("Bob").getInt("player.shards"));
			assertEquals(0, server.data("Bob").getInt("player.treasure.ancient.amount"));
			assertTrue(has(server.run("interact Bob right 26 71 -35"), "[interact Bob] done"));
		}
	}

	@Test
	void tabListAndSidebarFollowDisguiseTestRankAndSwitches() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Bob", "/updaterank Bob LEGEND", "quit Bob");
			server.run("join Alice", "/updaterank Alice ADMIN", "Alice: /testrank Alice HERO", "tick 10");
			// A test rank appears on the sidebar with the real rank in brackets.
			assertTrue(has(server.run("show Alice"), "Hero (Admin) = 4"));
			server.run("Alice: /testrank Alice RESET", "Alice: /disguise Zed", "quit Alice", "join Alice", "tick 10");
			List<String> disguised = server.run("show Alice");
			// The disguise survives a rejoin. The tab name is Zed, and the sidebar shows No Rank,
			// because Zed has no data, with the real rank in brackets.
			assertTrue(has(disguised, "listName=Zed") && has(disguised, "No Rank (Admin) = 4"));
			YamlConfiguration config = YamlConfiguration.loadConfiguration(server.file("plugins", "MPCore", "config.yml"));
			config.set("use-tablist", false);
			config.set("use-scoreboard", false);
			config.save(server.file("plugins", "MPCore", "config.yml"));
			server.restart();
			// With use-tablist and use-scoreboard off, a player joining after the restart gets a
			// plain list name and no sidebar.
			server.run("join Bob", "tick 10");
			List<String> plain = server.run("show Bob");
			assertTrue(has(plain, "listName=Bob"));
			assertFalse(has(plain, "sidebar"));
		}
	}
}
