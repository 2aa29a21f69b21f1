/*
 * JUnit tests for chat run through a TestServer: line format, silence, slow mode, the chat
 * commands, the accusation filter and mutes. Each test starts with Olive as OWNER, Tom as TRAINEE
 * and Pete unranked, so Pete is the one held back by silence and slow chat while Tom is exempt.
 * received(name, lines...) returns what that player saw, so assertions compare whole lists, and an
 * empty list means the line was withheld.
 */
package Mibevex;

import static Mibevex.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Chat format, silence, slow chat, chat commands, accusation filter, mutes. */
class ChatTest {
	/**
	 * The shared start of the mute notice; each test appends the duration, such as "Permanent." or
	 * "10.0 Minutes.".
	 */
	private static final String MUTED = "Punish> Shh, you're muted because Spam by Olive for ";

	@TempDir
	File folder;

	private TestServer start() throws Exception {
		TestServer server = new TestServer(folder);
		server.run("join Olive", "join Pete", "join Tom", "/updaterank Olive OWNER", "/updaterank Tom TRAINEE");
		return server;
	}

	/**
	 * Writes the mute fields while Pete is offline and then rejoins him, so the new data is loaded
	 * on join. end is a millisecond timestamp, and -1 gives a permanent mute.
	 */
	private void mute(TestServer server, long end) throws Exception {
		server.run("quit Pete");
		server.setData("Pete", "player.punishments.mute.state", true);
		server.setData("Pete", "player.punishments.mute.reason", "Spam");
		server.setData("Pete", "player.punishments.mute.staff", "Olive");
		server.setData("Pete", "player.punishments.mute.end", end);
		server.run("join Pete");
	}

	@Test
	void chatFormat() throws Exception {
		try (TestServer server = start()) {
			server.run("join Mia", "/updaterank Mia ADMIN", "quit Mia", "Olive: /setlevel Pete 42");
			// A line is level, rank prefix, name and message. Olive has level 0 and the OWNER
			// prefix; Pete, at level 42 with no rank, has no prefix.
			assertEquals(Arrays.asList("0 OWNER Olive hello"), server.received("Tom", "Olive: hello"));
			assertEquals(Arrays.asList("42 Pete hi"), server.received("Tom", "Pete: hi"));
			server.run("Olive: /testrank Olive LEGEND");
			assertEquals(Arrays.asList("0 LEGEND Olive tested"), server.received("Tom", "Olive: tested"));
			server.run("Olive: /disguise Mia");
			// Disguised as Mia, Olive shows Mia's stored ADMIN rank, which is why Mia joined and
			// quit first to create her data file.
			assertEquals(Arrays.asList("0 ADMIN Mia masked"), server.received("Tom", "Olive: masked"));
			server.run("Tom: /prefs", "click Tom 14");
			// Once Tom turns off chat messages on the preferences screen, he stops receiving
			// Pete's lines but still sees his own.
			assertEquals(Collections.emptyList(), server.received("Tom", "Pete: quiet"));
			assertEquals(Arrays.asList("0 TRAINEE Tom mine"), server.received("Tom", "Tom: mine"));
		}
	}

	@Test
	void silenceAndItsTimedEnd() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Pete", "Olive: /silence 1"), "Chat> Chat has been silenced for 1.0 Second."));
			assertEquals(Arrays.asList("Chat> Chat is silenced."), server.received("Pete", "Pete: hi"));
			// TRAINEE Tom may still speak during the silence.
			assertEquals(Arrays.asList("0 TRAINEE Tom staff"), server.received("Pete", "Tom: staff"));
			// A 1-second silence has ended within 40 ticks, about 2 seconds, and players are told.
			assertTrue(has(server.waitTicks(40), "[Pete] Chat> Chat is no longer silenced."));
			assertEquals(Arrays.asList("0 Pete back"), server.received("Olive", "Pete: back"));
		}
	}

	@Test
	void chatSlow() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Pete", "Olive: /chatslow 3"), "Chat> Chat has been slowed to one message every 3 seconds."));
			assertEquals(Arrays.asList("0 Pete one"), server.received("Olive", "Pete: one"));
			assertEquals(Arrays.asList("Chat> Chat is slowed. You may speak once every 3 seconds."), server.received("Pete", "Pete: two"));
			// Tom is exempt from slow mode, so both of his quick messages arrive.
			assertEquals(2, server.received("Olive", "Tom: t1", "Tom: t2").size());
			assertTrue(has(server.received("Pete", "Olive: /chatslow 0"), "Chat> Chat is no longer slowed."));
			// After /chatslow 0, Pete may speak again straight away.
			assertEquals(Arrays.asList("0 Pete three"), server.received("Olive", "Pete: three"));
		}
	}

	@Test
	void chatCommands() throws Exception {
		try (TestServer server = start()) {
			server.run("join Max", "/updaterank Max MODERATOR");
			assertEquals(Arrays.asList("Max mods here"), server.received("Pete", "Max: /s mods here"));
			assertEquals(Arrays.asList("Announcement> big news"), server.received("Pete", "Olive: /announce big news"));
			assertEquals(Arrays.asList("Global> Olive: all"), server.received("Pete", "Olive: /global all"));
			// /me shows the name without a level or rank prefix.
			assertEquals(Arrays.asList("* Pete waves"), server.received("Olive", "Pete: /me waves"));
			assertEquals(Arrays.asList("Ping> Your ping is 0ms."), server.received("Pete", "Pete: /ping"));
			assertEquals(Arrays.asList("Rules> Read the rules at www.twitter.com/ExampleDev"), server.received("Pete", "Pete: /rules"));
		}
	}

	@Test
	void accusationsBlockedForNonStaff() throws Exception {
		try (TestServer server = start()) {
			assertTrue(has(server.received("Pete", "Pete: he is hacking"), "Chat> Accusing players of cheating in-game is against the rules."));
			// For unranked Pete the accusation is withheld from everyone else, while TRAINEE Tom's
			// identical line is delivered.
			assertEquals(Collections.emptyList(), server.received("Olive", "Pete: he is hacking"));
			assertEquals(Arrays.asList("0 TRAINEE Tom he is hacking"), server.received("Olive", "Tom: he is hacking"));
		}
	}

	@Test
	void muteBlocksChatAndChatCommands() throws Exception {
		try (TestServer server = start()) {
			mute(server, -1);
			for (String line : new String[] { "Pete: hello", "Pete: /me hi", "Pete: /msg Olive hi", "Pete: /minecraft:me hi" }) {
				// All four lines, including the namespaced /minecraft:me, produce only the mute
				// notice.
				assertEquals(Arrays.asList(MUTED + "Permanent."), server.received("Pete", line), line);
			}
			assertEquals(Collections.emptyList(), server.received("Olive", "Pete: hello"));
			// A mute does not block non-chat commands such as /stats.
			assertTrue(has(server.run("Pete: /stats", "show Pete"), "inventory \"Pete's Stats\""));
			// Namespaced commands are refused even for the OWNER.
			assertEquals(Arrays.asList("Chat> Nope, not allowed!"), server.received("Olive", "Olive: /bukkit:version"));
			assertEquals(Arrays.asList("Chat> Nope, not allowed!"), server.received("Olive", "Olive: /minecraft:me hi"));
		}
	}

	@Test
	void commandsRefuseLowRanksEmptyTextAndBadNumbers() throws Exception {
		try (TestServer server = start()) {
			server.run("join Max", "/updaterank Max MODERATOR");
			String mod = "Permissions> This requires Permission Rank [MOD].", admin = "Permissions> This requires Permission Rank [ADMIN].";
			assertEquals(Arrays.asList(mod), server.received("Tom", "Tom: /s hi"));
			for (String cmd : new String[] { "/announce hi", "/global hi", "/silence", "/chatslow 9" }) {
				assertEquals(Arrays.asList(admin), server.received("Max", "Max: " + cmd), cmd);
			}
			String[][] usages = { { "/s", "Broadcast> Usage: /s <message>" }, { "/announce", "Announcement> Usage: /announce <message>" },
					{ "/global", "Global> Usage: /global <message>" }, { "/me", "Chat> Usage: /me <message>" },
					{ "/chatslow", "Chat> Usage: /chatslow <seconds>" }, { "/chatslow x", "Chat> Invalid Integer: x" },
					{ "/silence x", "Chat> Invalid Integer: x" } };
			for (String[] usage : usages) {
				assertEquals(Arrays.asList(usage[1]), server.received("Olive", "Olive: " + usage[0]), usage[0]);
			}
			// With no slow mode set, two lines in quick succession are both delivered.
			assertEquals(Arrays.asList("0 Pete still open", "0 Pete twice"), server.received("Olive", "Pete: still open", "Pete: twice"));
			assertTrue(has(server.run("/me x", "/ping"), "[console] Ping> Players only."));
		}
	}

	@Test
	void silenceWithoutTimeHoldsUntilRunAgain() throws Exception {
		try (TestServer server = start()) {
			// A silence started from the console without a time outlasts 20 ticks and ends only
			// when /silence is run again.
			assertTrue(has(server.received("Pete", "/silence"), "Chat> Chat has been silenced."));
			server.run("tick 20");
			assertEquals(Arrays.asList("Chat> Chat is silenced."), server.received("Pete", "Pete: hi"));
			assertTrue(has(server.received("Pete", "Olive: /silence"), "Chat> Chat is no longer silenced."));
			assertEquals(Arrays.asList("0 Pete free"), server.received("Olive", "Pete: free"));
		}
	}

	@Test
	void chatRulesEdgeCases() throws Exception {
		try (TestServer server = start()) {
			server.run("Olive: /disguise Nobody");
			// Disguising as a name with no data file gives no rank prefix, which is the null-rank
			// path in ChatEvent.
			assertEquals(Arrays.asList("0 Nobody plain"), server.received("Pete", "Olive: plain"));
			// Capitals, punctuation and other cheating words are caught as well.
			assertEquals(Collections.emptyList(), server.received("Olive", "Pete: WHAT A CHEATER!!", "Pete: aimbot?"));
			mute(server, System.currentTimeMillis() + 600000);
			assertEquals(Arrays.asList(MUTED + "10.0 Minutes."), server.received("Pete", "Pete: hello"));
			// A mute whose end is already past lets both chat and /me through.
			mute(server, System.currentTimeMillis() - 1000);
			assertEquals(Arrays.asList("0 Pete over", "* Pete over"), server.received("Olive", "Pete: over", "Pete: /me over"));
		}
	}
}
