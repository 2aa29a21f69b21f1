/*
 * Routes punishment requests to three stores keyed by the player's UUID as a string: bans, report
 * bans and mutes. Permanent and temporary variants share one store, so BAN and TEMPBAN read and
 * clear the same record and differ only in the duration given at creation. WARN has no branch in
 * any method, so adding or removing a warning does nothing, its state reads false and its data is
 * null.
 */
package Mibevex.core.punish;

import Mibevex.core.punish.types.Punish_Ban;
import Mibevex.core.punish.types.Punish_Mute;
import Mibevex.core.punish.types.Punish_ReportBan;

import java.util.UUID;

public class Punish {
	
	public enum Data {
		STAFF, END, REASON, REMAINING_TIME;
	}
	
	public enum Punishments {
		BAN, TEMPBAN, MUTE, TEMPMUTE, WARN, REPORTBAN;
	}	
	
	/**
	 * Permanent bans and mutes pass -1 as the duration and ignore seconds; only TEMPBAN and
	 * TEMPMUTE use it, and report bans take no duration.
	 */
	public static void add(Punishments pm, UUID uuid, String staffName, String reason, long seconds) {
		if (pm == Punishments.BAN) {
			Punish_Ban.ban(uuid.toString(), staffName, reason, -1L);
		} else if (pm == Punishments.TEMPBAN) {
			Punish_Ban.ban(uuid.toString(), staffName, reason, seconds);
		} else if (pm == Punishments.REPORTBAN) {
			Punish_ReportBan.ban(uuid.toString(), staffName, reason);
		} else if (pm == Punishments.MUTE) {
			Punish_Mute.mute(uuid.toString(), staffName, reason, -1L);
		} else if (pm == Punishments.TEMPMUTE) {
			Punish_Mute.mute(uuid.toString(), staffName, reason, seconds);
		}
	}
	
	/**
	 * Removing either BAN or TEMPBAN lifts whichever ban is on record, since both map to the same
	 * unban call.
	 */
	public static void remove(Punishments pm, UUID uuid) {
		if ((pm == Punishments.BAN) || (pm == Punishments.TEMPBAN)) {
			Punish_Ban.unban(uuid.toString());
		} else if (pm == Punishments.REPORTBAN) {
			Punish_ReportBan.unban(uuid.toString());
		} else if ((pm == Punishments.MUTE) || pm == Punishments.TEMPMUTE) {
			Punish_Mute.unmute(uuid.toString());
		}
	}
	
	public static boolean getState(Punishments pm, UUID uuid) {
		if ((pm == Punishments.BAN) || (pm == Punishments.TEMPBAN)) {
			return Punish_Ban.isBanned(uuid.toString());
		} else if (pm == Punishments.REPORTBAN) {
			return Punish_ReportBan.isBanned(uuid.toString());
		} else if ((pm == Punishments.MUTE) || (pm == Punishments.TEMPMUTE)) {
			return Punish_Mute.isMuted(uuid.toString());
		}
		return false;
	}
	
	/**
	 * Returns null for a kind with no matching branch, such as WARN. END gets a hint string
	 * instead of data, because the end time is a long served by the four-argument overload.
	 */
	public static String getData(Punishments pm, Data data, UUID uuid) {	
		if (data == Data.STAFF) {
			if (pm == Punishments.BAN || pm == Punishments.TEMPBAN) {
					return Punish_Ban.getBy(uuid.toString());
				} else if (pm == Punishments.REPORTBAN) {
					return Punish_ReportBan.getBy(uuid.toString());
				} else if (pm == Punishments.MUTE || pm == Punishments.TEMPMUTE) {
					return Punish_Mute.getBy(uuid.toString());
				}
		} else if (data == Data.END) {
			return "use getData(Long) instead.";
		} else if (data == Data.REASON) {
			if ((pm == Punishments.BAN) || (pm == Punishments.TEMPBAN)) {
				return Punish_Ban.getReason(uuid.toString());
			} else if (pm == Punishments.REPORTBAN) {
				return Punish_ReportBan.getReason(uuid.toString());
			} else if ((pm == Punishments.MUTE) || (pm == Punishments.TEMPMUTE)) {
				return Punish_Mute.getReason(uuid.toString());
			}
		} else if (data == Data.REMAINING_TIME) {
			if (pm == Punishments.BAN || pm == Punishments.TEMPBAN) {
				return Punish_Ban.getRemainingTime(uuid.toString());
			} else if (pm == Punishments.REPORTBAN) {
				return "Permanent";
			} else if (pm == Punishments.MUTE || pm == Punishments.TEMPMUTE) {
				return Punish_Mute.getRemainingTime(uuid.toString());
			}
		}
		return null;
	}
	
	/**
	 * The String parameter is never read; it only sets this overload apart, since Java cannot
	 * overload on return type alone. Any data other than END, or a WARN kind, yields null.
	 */
	public static Long getData(Punishments pm, Data data, UUID uuid, String nothing) {
		if (data == Data.END) {
			if (pm == Punishments.BAN || pm == Punishments.TEMPBAN) {
				return Punish_Ban.getEnd(uuid.toString());
			} else if (pm == Punishments.REPORTBAN) {
				// Report bans always give -1 as their end, the same value add passes for permanent
				// punishments.
				return (long) -1;
			} else if (pm == Punishments.MUTE || pm == Punishments.TEMPMUTE) {
				return Punish_Mute.getEnd(uuid.toString());
			}
		}
		return null;
	}
	

}
