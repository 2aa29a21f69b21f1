/*
 * Defines staff, media and purchasable ranks, each with a display label and a chat color, plus
 * static helpers that turn a rank into tab-list, chat, scoreboard, vanish and hover text.
 * Declaration order is the hierarchy: hasRank compares ordinals, so an earlier constant outranks a
 * later one. ALL comes last and stands for no rank, and most formatters give it special text. A
 * player's lasting rank is read from the "player.rank" string in PlayerData, while a temporary
 * test rank is held separately in Main.TestRank, keyed by the Player object.
 */
package Mibevex.core.account.rank;

import Mibevex.Main;
import Mibevex.core.storage.PlayerData;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public enum Rank {

	/**
	 * Order sets power: OWNER has ordinal 0 and ALL has ordinal 21. Inserting or moving a constant
	 * changes the result of every hasRank check below it.
	 */
	OWNER("Owner", ChatColor.DARK_RED), LEADER("Leader", ChatColor.DARK_RED), DEVELOPER("Dev", ChatColor.DARK_RED),
	ADMIN("Admin", ChatColor.DARK_RED), JNR_DEVELOPER("Jr.Dev", ChatColor.GOLD), SNR_MODERATOR("Sr.Mod", ChatColor.GOLD),
	CLANS_MOD("C.Mod", ChatColor.GOLD), MODERATOR("Mod", ChatColor.GOLD), TRAINEE("Trainee", ChatColor.GOLD),
	MAPLEAD("MapLead", ChatColor.BLUE), BUILDER("Builder", ChatColor.BLUE), SUPPORT("Support", ChatColor.BLUE),
	YOUTUBE("YouTube", ChatColor.RED), TWITCH("Twitch", ChatColor.DARK_PURPLE), YT("YT", ChatColor.DARK_PURPLE),
	ARTIST("Artist", ChatColor.BLUE), ETERNAL("Eternal", ChatColor.DARK_AQUA), TITAN("Titan", ChatColor.RED),
	LEGEND("Legend", ChatColor.GREEN), HERO("Hero", ChatColor.LIGHT_PURPLE), ULTRA("Ultra", ChatColor.AQUA),
	ALL("", ChatColor.WHITE);

	private ChatColor color;
	/**
	 * Holds the display label, not the constant's identifier. JNR_DEVELOPER.name is "Jr.Dev",
	 * while name() still returns "JNR_DEVELOPER", which is what getRank's valueOf expects.
	 */
	public String name;

	private Rank(String name, ChatColor color) {
		this.name = name;
		this.color = color;
	}

	/**
	 * Strips the color codes from the scoreboard prefix, so MODERATOR yields "Mod". ALL yields "No
	 * Rank" after a reset code instead.
	 */
	public static String getSbTag(Rank r) {
		if (r == Rank.ALL) {
			return ChatColor.RESET + "No Rank";
		}

		return ChatColor.stripColor(getScoreboardPrefix(r));
	}

	/**
	 * True when the player's rank sits at or above r. MODERATOR (7) against TRAINEE (8) gives 7-8
	 * < 0, so true; ULTRA (20) against HERO (19) gives 1, so false.
	 */
	public static boolean hasRank(Player p, Rank r) {
		if (getRank(p).compareTo(r) <= 0) {
			return true;
		}

		return false;
	}

	/**
	 * The stored string must be an exact constant name such as "SNR_MODERATOR", not a label like
	 * "Sr.Mod". Any exception from the lookup or from valueOf turns into a null return.
	 */
	public static Rank getRank(Player p) {
		try {
			return Rank.valueOf(PlayerData.dataMap.get(p.getUniqueId()).get().getString("player.rank"));
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Returns null when the player has no entry in the test-rank map.
	 */
	public static Rank getTestRank(Player p) {
		return Main.TestRank.get(p);
	}

	/**
	 * Returns the plain label with no color; ALL gives an empty string.
	 */
	public static String getTag(Rank r) {
		if (r == Rank.ALL) {
			return "";
		}

		return r.name;
	}

	/**
	 * Produces colored, bold, upper-case text with a trailing space so a name can follow directly;
	 * MODERATOR becomes gold bold "MOD ". ALL gives an empty string, which leaves just the name.
	 */
	public static String getPrefix(Rank r) {
		if (r == Rank.ALL) {
			return "";
		}

		return r.color + "" + ChatColor.BOLD + r.name.toUpperCase() + " ";
	}

	/**
	 * Keeps the label's own case, is not bold, and ends in a space; ALL shows "Player " after a
	 * reset code.
	 */
	public static String getMessagePrefix(Rank r) {
		if (r == Rank.ALL) {
			return ChatColor.RESET + "Player ";
		}

		return r.color + r.name + " ";
	}

	/**
	 * Matches getMessagePrefix except that ranked output has no trailing space.
	 */
	public static String getScoreboardPrefix(Rank r) {
		if (r == Rank.ALL) {
			return ChatColor.RESET + "Player ";
		}

		return r.color + r.name;
	}

	/**
	 * Has no ALL branch, so ALL yields white bold text with an empty label.
	 */
	public static String getVanishRank(Rank r) {
		return r.color + "" + ChatColor.BOLD + r.name;
	}

	/**
	 * Looks the player up by Player object, so an entry only matches that same Player instance.
	 */
	public static boolean hasTestRank(Player p) {

		if (Main.TestRank.containsKey(p)) {
			return true;
		}

		return false;
	}

	public static ChatColor getColor(Rank r) {
		return r.color;
	}

	/**
	 * Builds tooltip text that starts with the bold prefix; the "§f" after the first line break
	 * switches the rest to white. The server name is read from the "name" config key on every
	 * call, so config changes show up without a restart.
	 */
	public static String getHover(Rank r) {
		if (r == Rank.OWNER) {
			return getPrefix(Rank.OWNER) + "\n§fOwners are the founders of "
					+ Main.getInstance().getConfig().getString("name") + ".\n"
					+ "Each owner manages a different aspect of the \n" + "server and ensures its efficient operation.";
		} else if (r == Rank.LEADER) {
			return getPrefix(Rank.LEADER) + "\n§fLeaders manage the operation of their respective team\n"
					+ "or projects. They usually operate on affairs within\n"
					+ "the staff, development, or management team.";
		} else if (r == Rank.DEVELOPER) {
			return getPrefix(Rank.DEVELOPER) + "\n§fDevelopers work behind the scenes to\n"
					+ "create new games and features, and fix bugs to \n" + "give the best experience.";
		} else if (r == Rank.ADMIN) {
			return getPrefix(Rank.ADMIN) + "\n§fAn Administrator's role is to manage\n"
					+ "their respective Senior Moderator Team\n" + "and all moderators within it.";
		} else if (r == Rank.JNR_DEVELOPER) {
			return getPrefix(Rank.JNR_DEVELOPER) + "\n§fThese are part time Developers that work behind the \n"
					+ "scenes to create new games and features,\n" + "and fix bugs to give the best experience.";
		} else if (r == Rank.SNR_MODERATOR) {
			return getPrefix(Rank.SNR_MODERATOR)
					+ "\n§fSenior Moderators are members of a special\n"
					+ "Senior Moderator team where they have to fulfill specific tasks.\n"
					+ "Just like Moderators, you can always ask them for help.\n\n"
					+ "For assistance, contact them using §e/a <message>§f.";
		} else if (r == Rank.CLANS_MOD) {
			return getPrefix(Rank.CLANS_MOD)
					+ "\n§fClans Moderators are members of a special\n"
					+ "Senior Moderators team where they focus on helping the clans servers.\n"
					+ "Just like Moderators, you can always ask them for help.\n\n"
					+ "For assistance, contact them using §e/a <message>§f.";
		} else if (r == Rank.MODERATOR) {
			return getPrefix(Rank.MODERATOR) + "\n§fModerators enforce rules and provide help to\n"
					+ "anyone with questions of concerns.\n\n" + "For assistance, contact them using §e/a <message>§f.";
		} else if (r == Rank.TRAINEE) {
			return getPrefix(Rank.TRAINEE) + "\n§fTrainees are moderators-in-training.\n"
					+ "Their duties include enforcing the rules and\n" + "providing help to anyone with questions "
					+ "or concerns.\n\n" + "For assistance, contact them using §e/a <message>§f.";
		} else if (r == Rank.MAPLEAD) {
			return getPrefix(Rank.MAPLEAD) + "\n§fMap Leaders are leaders of "
					+ Main.getInstance().getConfig().getString("name") + " Build Team.\n"
					+ "They oversee the creation of new maps and manage Builders.";
		} else if (r == Rank.BUILDER) {
			return getPrefix(Rank.BUILDER) + "\n§fBuilders are members of the "
					+ Main.getInstance().getConfig().getString("name") + " Build Team.\n"
					+ "They create many of the maps used across " + Main.getInstance().getConfig().getString("name")
					+ ".";
		} else if (r == Rank.SUPPORT) {
			return getPrefix(Rank.SUPPORT) + "\n§fSupport agents handle tickets and provide customer service.";
		} else if (r == Rank.YOUTUBE) {
			return getPrefix(Rank.YOUTUBE) + "\n§fA YouTuber who creates content for\n" + "or related to "
					+ Main.getInstance().getConfig().getString("name") + ".";
		} else if (r == Rank.TWITCH) {
			return getPrefix(Rank.TWITCH) + "\n§fA Twitch streamer who often features \n"
					+ Main.getInstance().getConfig().getString("name") + " in their streams.";
		} else if (r == Rank.YT) {
			return getPrefix(Rank.YT) + "\n§fA YouTuber who creates content for\n" + "or related to "
					+ Main.getInstance().getConfig().getString("name") + ".\n\n"
					+ "They have fewer subscribers than full YouTubers.";
		} else if (r == Rank.ARTIST) {
			return getPrefix(Rank.ARTIST) + "\n§fThe Artist rank is given to talented artists\n"
					+ "who are endorsed to create content for " + Main.getInstance().getConfig().getString("name")
					+ ".";
		} else if (r == Rank.ETERNAL) {
			return getPrefix(Rank.ETERNAL) + "\n§f" + "Fantastic and magical, no one\n"
					+ "except the time lords truly understand\n" + "the power of this rank.\n\n"
					+ "The fifth purchasable rank at store.network.example";
		} else if (r == Rank.TITAN) {
			return getPrefix(Rank.TITAN) + "\n§fAncient myths spoke of a gigantic being\n"
					+ "with immense power...\n\n" + "The fourth purchasable rank at store.network.example";
		} else if (r == Rank.LEGEND) {
			return getPrefix(Rank.LEGEND) + "\n§fYears they have told stories of this rank,\n"
					+ "only for the legends to be true.\n\n" + "The third purchasable rank at store.network.example";
		} else if (r == Rank.HERO) {
			return getPrefix(Rank.HERO) + "\n§fThere are many stories of a\n" + "valiant Hero who was brave enough to\n"
					+ "tame the most fearsome dragon in the land.\n\n"
					+ "The second purchasable rank at store.network.example";
		} else if (r == Rank.ULTRA) {
			return getPrefix(Rank.ULTRA) + "\n§fA first step into the stories of the mist.\n"
					+ "Onlly those brave enough may enter.\n\n" + "The first purchasable rank at store.network.example";
		}

		// Reached for ALL and for a null argument, since no branch matches either; callers get
		// null rather than text.
		return null;
	}

}
