package Mibevex;

import static Mibevex.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plugin start and stop, player data. */
class ServerTest {
	@TempDir
	File folder;

	@Test
	void startWritesConfigPlacesChestsAndStops() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			YamlConfiguration config = YamlConfiguration.loadConfiguration(server.file("plugins", "MPCore", "config.yml"));
			// The first start writes the default config.
			assertEquals("ExampleNetwork", config.getString("name"));
			assertEquals("&fBy ExampleDev.", config.getString("news.4"));
			assertTrue(config.getBoolean("anti-grief"));
			// The chest at this spot is cancelled. The three below open the treasure page.
			assertTrue(has(server.run("join Alice", "interact Alice right 26 72 -35"), "[interact Alice] cancelled"));
			for (String chest : new String[] { "34 72 -15", "-23 72 -31", "-34 72 -15" }) {
				server.run("interact Alice right " + chest);
				assertTrue(has(server.run("show Alice"), "inventory \"Open Treasure\""), chest);
			}
			// /testrank changes only the shown rank. Stopping the plugin restores the stored one.
			server.run("/updaterank Alice ADMIN", "Alice: /testrank Alice LEGEND");
			assertTrue(has(server.run("show Alice"), "listName=LEGEND Alice"));
			assertTrue(has(server.run("stop"), "Mineplex Core by ExampleDev: Disabled"));
			assertTrue(has(server.run("show Alice"), "listName=ADMIN Alice"));
		}
	}

	@Test
	void joiningPlayerGetsDataFileWithDefaults() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice");
			YamlConfiguration data = server.data("Alice");
			assertEquals("ALL", data.getString("player.rank"));
			assertEquals("\u00a770", data.getString("player.level"));
			assertTrue(data.getBoolean("player.prefs.user.privatemsgs"));
			assertEquals(5, data.getInt("player.forcefield.radius"));
			// A value written while Alice is offline survives a restart and her next join.
			server.setData("Alice", "player.gems", 7);
			server.restart();
			server.run("join Alice");
			assertEquals(7, server.data("Alice").getInt("player.gems"));
		}
	}
}
