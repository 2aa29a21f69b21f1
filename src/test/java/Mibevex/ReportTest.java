/*
 * Tests the report flow: /report opens a screen, a click on a category slot files the report with
 * the next id, staff are told, and /reporthandle then /reportclose let one staff member own and
 * finish it. The id counter lives in config.yml, so it carries across restarts. Refusals cover
 * missing reasons, unknown names, report bans, reports switched off, rank gates and reports
 * handled by someone else.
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

/** /report, the report screen, /reporthandle, /reportclose, closing on quit. */
class ReportTest {
	@TempDir
	File folder;

	/**
	 * Joins Bob, Carl and Mod and makes Mod a MODERATOR so there is staff to get notices; the
	 * caller closes the server.
	 */
	private static TestServer start(File folder) throws Exception {
		TestServer server = new TestServer(folder);
		server.run("join Bob", "join Carl", "join Mod", "/updaterank Mod MODERATOR");
		return server;
	}

	/**
	 * Slot 11 files the report as Hacking with id #1, staff get the text and a /reporthandle hint,
	 * and Bob is told when it is handled and closed.
	 */
	@Test
	void reportHandleAndClose() throws Exception {
		try (TestServer server = start(folder)) {
			server.run("Bob: /report Carl uses killaura");
			assertTrue(has(server.run("show Bob"), "4: SKULL_ITEM x1 \"Report Carl\" [Reason: uses killaura]"));
			List<String> out = server.run("click Bob 11");
			assertTrue(has(out, "[Bob] Report> Thank you for your report! Your report id is #1."));
			assertTrue(has(out, "[Mod] Report> Bob reported Carl for Hacking: uses killaura"));
			assertTrue(has(out, "[Mod] Report> Use /reporthandle 1 to handle report #1."));
			assertTrue(has(server.received("Bob", "Mod: /reporthandle 1"), "Mod is now handling your report #1."));
			assertTrue(has(server.received("Bob", "Mod: /reportclose 1 GUILTY"), "Mod closed your report #1 as GUILTY."));
		}
	}

	/**
	 * After one report and a restart the next id is #2, and config.yml holds reportCount 2.
	 */
	@Test
	void idsGoOnAfterRestart() throws Exception {
		try (TestServer server = start(folder)) {
			server.run("Bob: /report Carl spam", "click Bob 13");
			server.restart();
			server.run("join Bob", "join Carl", "Bob: /report Carl spam");
			assertTrue(has(server.received("Bob", "click Bob 13"), "Your report id is #2."));
			YamlConfiguration config = YamlConfiguration.loadConfiguration(server.file("plugins", "MPCore", "config.yml"));
			assertEquals(2, config.getInt("reportCount"));
		}
	}

	/**
	 * The handler quitting closes his report as UNDETERMINED, so it is no longer open for Tom.
	 */
	@Test
	void staffQuittingClosesAsUndetermined() throws Exception {
		try (TestServer server = start(folder)) {
			server.run("join Tom", "/updaterank Tom TRAINEE", "Bob: /report Carl flying", "click Bob 15", "Mod: /reporthandle 1");
			assertTrue(has(server.received("Bob", "quit Mod"), "Mod closed your report #1 as UNDETERMINED."));
			assertTrue(has(server.received("Tom", "Tom: /reporthandle 1"), "There is no open report #1."));
		}
	}

	@Test
	void reportRefusals() throws Exception {
		try (TestServer server = start(folder)) {
			assertTrue(has(server.received("Bob", "Bob: /report Carl"), "You must give a reason"));
			assertTrue(has(server.received("Bob", "Bob: /report Nobody hacking"), "0 matches for [Nobody]"));
			// The report ban is set directly in saved data, without going through /punish.
			server.setData("Bob", "player.punishments.reportBan.state", true);
			assertTrue(has(server.received("Bob", "Bob: /report Carl hacking"), "You are banned from sending reports."));
			YamlConfiguration config = YamlConfiguration.loadConfiguration(server.file("plugins", "MPCore", "config.yml"));
			config.set("allow-reports", false);
			config.save(server.file("plugins", "MPCore", "config.yml"));
			// allow-reports false takes effect after the reload, and neither player gets a report
			// screen.
			server.run("/mpcore reload");
			assertTrue(has(server.received("Carl", "Carl: /report Bob hacking"), "Reports are disabled on this server."));
			assertFalse(has(server.run("show Bob", "show Carl"), "inventory \"Report\""));
		}
	}

	@Test
	void handleAndCloseRules() throws Exception {
		try (TestServer server = start(folder)) {
			server.run("join Tom", "/updaterank Tom TRAINEE");
			server.setData("Tom", "player.prefs.exclusive.userreports", false);
			// Tom rejoins after his userreports preference is set to false, and he then gets no
			// notice of the new report.
			server.run("quit Tom", "join Tom", "Bob: /report Carl hacking");
			assertFalse(has(server.received("Tom", "click Bob 11"), "reported"));
			assertTrue(has(server.received("Bob", "Bob: /reporthandle 1"), "Permission Rank [TRAINEE]"));
			assertTrue(has(server.received("Mod", "Mod: /reporthandle 2"), "There is no open report #2."));
			// A non-numeric id is echoed in the same not-found line as an unknown number.
			assertTrue(has(server.received("Mod", "Mod: /reporthandle x"), "There is no open report #x."));
			server.run("Mod: /reporthandle 1");
			assertTrue(has(server.received("Tom", "Tom: /reporthandle 1"), "Report #1 is already handled by Mod."));
			assertTrue(has(server.received("Tom", "Tom: /reportclose 1 GUILTY"), "You are not handling report #1."));
			assertTrue(has(server.received("Mod", "Mod: /reportclose 1"), "Report id or result missing"));
			// Tom quitting does not close #1, since Mod is its handler.
			assertFalse(has(server.received("Bob", "quit Tom"), "closed"));
			// The result may span words, as with NOT GUILTY.
			assertTrue(has(server.received("Mod", "Mod: /reportclose 1 NOT GUILTY"), "You closed report #1 as NOT GUILTY."));
		}
	}
}
