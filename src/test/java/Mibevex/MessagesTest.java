/*
 * Tests private messages, staff messages and the /prefs page by scripting a TestServer and
 * checking which player gets which line. run output tags each line with the receiving player in
 * brackets, so a sender's echo is told apart from the recipient's copy, while received narrows the
 * output to one player's lines. Reply targets come from earlier sends, so each test sends first
 * and only then uses /r or /ra.
 */
package Mibevex;

import static Mibevex.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Private messages and /r, staff messages, /prefs. */
class MessagesTest {
	/**
	 * Tail of the note a non-staff sender of /a gets back; it is matched both as part of the full
	 * line and on its own.
	 */
	private static final String REPLY_SHORTLY = "you will receive a reply shortly";
	/**
	 * Exact refusal line for /ma and /ra from a player below TRAINEE.
	 */
	private static final String NEEDS_TRAINEE = "Permissions> This requires Permission Rank [TRAINEE].";

	@TempDir
	File folder;

	/**
	 * The prefix Bo finds Bob, both sides get the same line, and /r goes to Bob; Bob has only
	 * received, so he has no reply target.
	 */
	@Test
	void messageAndReply() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Bob");
			List<String> lines = server.run("Alice: /msg Bo hello there");
			assertTrue(lines.contains("[Alice] Alice > Bob hello there"), lines.toString());
			assertTrue(lines.contains("[Bob] Alice > Bob hello there"), lines.toString());
			lines = server.run("Alice: /r again");
			assertTrue(lines.contains("[Bob] Alice > Bob again"), lines.toString());
			assertEquals("Message> You have not messaged anyone recently.", server.received("Bob", "Bob: /r hi back").get(0));
		}
	}

	/**
	 * /a from a player reaches staff as "Player Alice" and the sender gets the reply note; /ma
	 * finds Alice by the prefix Ali, and /ra then answers her.
	 */
	@Test
	void staffMessages() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Mod", "/updaterank Mod TRAINEE");
			List<String> lines = server.run("Alice: /a help me please");
			assertTrue(lines.contains("[Mod] Player Alice help me please"), lines.toString());
			assertTrue(lines.contains("[Alice] Message> If there are any staff current online, " + REPLY_SHORTLY + "."), lines.toString());
			assertEquals("<- Trainee Mod we will help", server.received("Alice", "Mod: /ma Ali we will help").get(0));
			lines = server.run("Mod: /ra still there?");
			assertTrue(lines.contains("[Mod] -> Player Alice still there?"), lines.toString());
			assertTrue(lines.contains("[Alice] <- Trainee Mod still there?"), lines.toString());
		}
	}

	/**
	 * Slot 16 is the Private Messaging item; one click switches its lore to Disabled, after which
	 * a sender is told and Bob does not get the text.
	 */
	@Test
	void prefsPage() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Bob", "Bob: /prefs");
			List<String> shown = server.run("show Bob");
			assertTrue(has(shown, "inventory \"User Preferences\""), shown.toString());
			assertTrue(has(shown, "16: MAP x1 \"Private Messaging\" [Enabled, , Click to Disable]"), shown.toString());
			server.run("click Bob 16");
			assertTrue(has(server.run("show Bob"), "16: MAP x1 \"Private Messaging\" [Disabled, , Click to Enable]"));
			assertEquals("Bob has private messaging disabled.", server.received("Alice", "Alice: /message Bob hi").get(0));
			assertFalse(has(server.received("Bob", "Alice: /message Bob hi"), "hi"));
		}
	}

	/**
	 * Covers unknown targets, empty reply targets, missing arguments and console use, then reply
	 * targets that disappear.
	 */
	@Test
	void messageRefusalsAndEnds() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Bob", "join Mod", "/updaterank Mod ADMIN");
			assertEquals("Online Player Search> 0 matches for [Zed].", server.received("Alice", "Alice: /message Zed hi").get(0));
			assertEquals("Message> You have not messaged anyone recently.", server.received("Bob", "Bob: /r hi").get(0));
			assertEquals("Message> Usage: /message <player> <message>", server.received("Alice", "Alice: /m Bob").get(0));
			assertEquals("Message> Usage: /r <message>", server.received("Alice", "Alice: /r").get(0));
			assertTrue(server.run("/tell Bob hi").contains("[console] Message> Players only."));
			// an incognito player cannot be found, and cannot be answered
			server.run("Alice: /whisper Mod psst", "Mod: /incognito");
			assertEquals("Online Player Search> 0 matches for [Mod].", server.received("Alice", "Alice: /w Mod hi").get(0));
			assertEquals("Message> Mod is no longer online.", server.received("Alice", "Alice: /r hey").get(0));
			// the reply target leaves
			server.run("Bob: /msg Alice hi", "quit Alice");
			assertEquals("Message> Alice is no longer online.", server.received("Bob", "Bob: /r hi").get(0));
		}
	}

	/**
	 * Checks the TRAINEE gate on /ma and /ra, usage lines, console refusal, who sees /a and /ma,
	 * and /ra after its target has gone.
	 */
	@Test
	void staffMessageGatesAndEnds() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "join Bob", "join Mod", "join Sr", "/updaterank Mod TRAINEE", "/updaterank Sr MODERATOR");
			assertEquals(NEEDS_TRAINEE, server.received("Alice", "Alice: /ma Bob hi").get(0));
			assertEquals(NEEDS_TRAINEE, server.received("Alice", "Alice: /ra hi").get(0));
			assertEquals("Message> Usage: /a <message>", server.received("Alice", "Alice: /admin").get(0));
			assertEquals("Message> Usage: /ma <player> <message>", server.received("Mod", "Mod: /ma Bob").get(0));
			assertTrue(server.run("/a hi").contains("[console] Message> Players only."));
			// the reply line comes again on each /a; staff never get it, other players never see /a
			List<String> lines = server.received("Alice", "Alice: /a once", "Alice: /a again");
			// Each /a gives Alice her echo and then the reply note, so after two sends the notes
			// are at positions 1 and 3.
			assertTrue(lines.get(1).contains(REPLY_SHORTLY) && lines.get(3).contains(REPLY_SHORTLY), lines.toString());
			lines = server.run("Mod: /a staff only");
			assertTrue(lines.contains("[Sr] Trainee Mod staff only"), lines.toString());
			assertFalse(has(lines, REPLY_SHORTLY) || has(lines, "[Bob]") || has(lines, "[Alice]"), lines.toString());
			// the other staff see a copy of /ma
			assertTrue(server.run("Mod: /ma Bob hi").contains("[Sr] Trainee Mod -> Player Bob hi"));
			assertEquals("Online Player Search> 0 matches for [Zed].", server.received("Sr", "Sr: /ma Zed hi").get(0));
			assertEquals("Message> You have not messaged anyone recently.", server.received("Sr", "Sr: /ra hi").get(0));
			// Bob was Mod's last /ma target, so after he quits /ra cannot reach him.
			server.run("quit Bob");
			assertEquals("Message> Unable to message player [Bob].", server.received("Mod", "Mod: /ra hi").get(0));
		}
	}

	/**
	 * Slot 23 turns player chat off, saving the flag and showing Disabled at slot 14; two clicks
	 * on 25 and one on 5 leave private messages on, and clicking slot 0 leaves no page shown.
	 */
	@Test
	void prefsToggles() throws Exception {
		try (TestServer server = new TestServer(folder)) {
			server.run("join Alice", "Alice: /prefs");
			assertTrue(has(server.run("click Alice 23"), "[click Alice] cancelled"));
			assertTrue(server.data("Alice").getBoolean("player.prefs.user.chatmsgsdisabled"));
			assertTrue(has(server.run("show Alice"), "14: PAPER x1 \"Player Chat\" [Disabled, , Click to Enable]"));
			server.run("click Alice 25");
			assertFalse(server.data("Alice").getBoolean("player.prefs.user.privatemsgs"));
			server.run("click Alice 25", "click Alice 5");
			assertTrue(server.data("Alice").getBoolean("player.prefs.user.privatemsgs"));
			assertTrue(has(server.run("show Alice"), "1: STAINED_GLASS_PANE"));
			assertTrue(has(server.run("click Alice 0"), "[click Alice] cancelled"));
			assertFalse(has(server.run("show Alice"), "inventory"));
			assertTrue(server.run("/prefs").contains("[console] Preferences> Players only."));
		}
	}
}
