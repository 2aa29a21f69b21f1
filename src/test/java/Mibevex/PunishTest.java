/*
 * Covers the /punish page: a MODERATOR opens it on a target with a reason, clicks an option slot,
 * and the tests check the announcement, the effect on the target (mute line, kick on ban, report
 * ban) and the rows shown on the next page. Durations grow with past offences, and the shown
 * Active or Expired rows can be clicked to lift a punishment. Saved data is edited with setData to
 * reach cases such as an ended ban or many past offences without waiting.
 */
package Mibevex;

import static Mibevex.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /punish, the Punish page, its options and the history row. */
class PunishTest {
	@TempDir
	File folder;

	/**
	 * Opens a server and joins each given line in order, so a name may carry extra join arguments;
	 * it then makes Mod a MODERATOR, so every caller must include Mod and close the server itself.
	 */
	private TestServer start(String... players) throws Exception {
		TestServer server = new TestServer(folder);
		for (String name : players) {
			server.run("join " + name);
		}
		server.run("/updaterank Mod MODERATOR");
		return server;
	}

	/**
	 * Severity 1 mutes for 2 hours, and the mute line quotes reason, punisher and duration; the
	 * next page lists it as Active at slot 45, and clicking that lets Bob's chat through again.
	 */
	@Test
	void punish() throws Exception {
		try (TestServer server = start("Mod", "Bob")) {
			List<String> page = server.run("Mod: /punish Bob spamming in chat", "show Mod");
			assertTrue(has(page, "inventory \"            Punish\""));
			assertTrue(has(page, "4: SKULL_ITEM x1 \"Bob\" [Reason: spamming in chat]"));
			assertTrue(has(page, "19: BOOK_AND_QUILL x1 \"Severity 1\" [Chat Offence, Mute: 2.0 Hours, Past Offences: 0]"));
			assertTrue(has(server.received("Mod", "click Mod 19"), "Punish> Mod muted Bob for 2.0 Hours."));
			assertTrue(has(server.received("Bob", "Bob: hello"), "Shh, you're muted because spamming in chat by Mod for 2.0 Hours."));
			server.run("Mod: /punish Bob sorry");
			assertTrue(has(server.run("show Mod"), "45: BOOK_AND_QUILL x1 \"Active\" [Punishment Type: ChatOffense, Severity: 1, , Reason: spamming in chat"));
			server.run("click Mod 45");
			assertTrue(has(server.received("Mod", "Bob: hello"), "Bob hello"));
		}
	}

	@Test
	void durationsGrowWithPastOffencesAndBansKick() throws Exception {
		try (TestServer server = start("Mod", "Bob")) {
			// One earlier Severity 1 mute doubles the next to 4 hours; the ban at slot 32 likewise
			// goes from 7 to 14 days.
			server.run("Mod: /punish Bob spam", "click Mod 19", "Mod: /punish Bob spam");
			assertTrue(has(server.run("show Mod"), "19: BOOK_AND_QUILL x1 \"Severity 1\" [Chat Offence, Mute: 4.0 Hours, Past Offences: 1]"));
			assertTrue(has(server.received("Mod", "click Mod 19"), "Mod muted Bob for 4.0 Hours."));
			List<String> out = server.run("Mod: /punish Bob fly hacks", "click Mod 32");
			assertTrue(has(out, "[Mod] Punish> Mod banned Bob for 7.0 Days."));
			assertTrue(has(out, "[kick Bob] You were banned for 7.0 Days by Mod"));
			// A banned player's join is kicked with duration and reason, and no Join> line is
			// sent.
			out = server.run("join Bob");
			assertTrue(has(out, "[kick Bob] Kicked whilst connecting to Lobby-1: You are banned for 7.0 Days"));
			assertTrue(has(out, "[kick Bob] fly hacks"));
			assertFalse(has(out, "Join> Bob"));
			// Bob offline now
			assertTrue(has(server.received("Mod", "Mod: /punish Bob fly", "click Mod 32"), "Mod banned Bob for 14.0 Days."));
			// With three past severity 3 chat offences stored, slot 37 gives a permanent mute.
			server.setData("Bob", "player.punish.chatOffense.severity.3.offences", 3);
			assertTrue(has(server.received("Mod", "Mod: /punish Bob spam", "click Mod 37"), "Mod muted Bob for Permanent."));
		}
	}

	/**
	 * Slot 25 warns, 43 mutes permanently, 26 bans from reports and 34 bans permanently; clicking
	 * the Active ban row at 45 lets Bob join again.
	 */
	@Test
	void warningPermanentOptionsAndRemovingABan() throws Exception {
		try (TestServer server = start("Mod", "Bob", "Cal", "Dan 00000000-0000-4000-8000-000000000001")) {
			assertTrue(has(server.received("Bob", "Mod: /punish Bob be nice", "click Mod 25"), "Punish> Mod issued a friendly warning to Bob."));
			server.run("Mod: /punish Cal insults", "click Mod 43");
			assertTrue(has(server.received("Cal", "Cal: hi"), "muted because insults by Mod for Permanent."));
			server.run("Mod: /punish Dan false reports", "click Mod 26");
			assertTrue(has(server.received("Dan", "Dan: /report Cal hacking"), "Report> You are banned from sending reports."));
			assertTrue(has(server.run("Mod: /punish Bob cheats", "click Mod 34"), "[kick Bob] You were banned for Permanent by Mod"));
			assertTrue(has(server.run("join Bob"), "[kick Bob] Kicked whilst connecting to Lobby-1: You are banned for Permanent"));
			List<String> page = server.run("Mod: /punish Bob appeal", "show Mod");
			assertTrue(has(page, "45: REDSTONE_BLOCK x1 \"Active\" [Punishment Type: Other"));
			assertTrue(has(page, "46: PAPER x1 \"Active\" [Punishment Type: Warning"));
			server.run("click Mod 45");
			assertTrue(has(server.run("join Bob"), "Join> Bob"));
		}
	}

	/**
	 * The sender below TRAINEE is refused, a missing reason prints the command list, and an
	 * unknown name opens no page.
	 */
	@Test
	void refusalsTraineePageAndUnknownName() throws Exception {
		try (TestServer server = start("Mod", "Tim", "Bob")) {
			server.run("/updaterank Tim TRAINEE");
			assertTrue(has(server.received("Bob", "Bob: /punish Tim x"), "This requires Permission Rank [TRAINEE]."));
			assertTrue(has(server.received("Mod", "Mod: /punish Bob"), "Punish> Commands List:"));
			List<String> out = server.run("Mod: /punish Nobody x", "show Mod");
			assertTrue(has(out, "[Mod] Offline Player Search> 0 matches for [Nobody]."));
			assertFalse(has(out, "inventory"));
			List<String> page = server.run("Tim: /punish Bob spam", "show Tim");
			assertTrue(has(page, "19: BOOK_AND_QUILL x1 \"Severity 1\""));
			assertTrue(has(page, "25: PAPER x1 \"Warning\""));
			// A TRAINEE's page has no items at slots 21, 28, 34 or 43.
			assertFalse(has(page, "21: ") || has(page, "28: ") || has(page, "34: ") || has(page, "43: "));
			server.run("click Tim 19 right");
			assertFalse(has(server.received("Bob", "Bob: hi"), "muted"));
			// Tim loses his rank while his page is open, so the click is refused and Bob stays
			// unmuted.
			server.run("/updaterank Tim ALL");
			assertTrue(has(server.received("Tim", "click Tim 19"), "Punish> You are not able to do that..."));
			assertFalse(has(server.received("Bob", "Bob: hi"), "muted"));
		}
	}

	/**
	 * The slot 23 ban and history entry 2 are given an end one second in the past; the row then
	 * shows Expired, Bob can join after it is clicked, and the earlier mute still holds.
	 */
	@Test
	void endedBanAndExpiredHistoryEntry() throws Exception {
		try (TestServer server = start("Mod", "Bob")) {
			server.run("Mod: /punish Bob spam", "click Mod 19", "Mod: /punish Bob fly", "click Mod 23");
			long past = System.currentTimeMillis() - 1000;
			server.setData("Bob", "player.punishments.ban.end", past);
			server.setData("Bob", "player.punish.history.2.end", past);
			assertTrue(has(server.run("Mod: /punish Bob x", "show Mod"), "46: BOOK_AND_QUILL x1 \"Expired\""));
			server.run("click Mod 46");
			assertTrue(has(server.run("join Bob"), "Join> Bob"));
			assertTrue(has(server.received("Bob", "Bob: hi"), "Shh, you're muted because spam by Mod"));
		}
	}
}
