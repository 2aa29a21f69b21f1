/*
 * Calls load on pd, then returns the stored offence count for one category and severity.
 * ChatOffense maps to the chatOffense keys, Exploiting to generalOffense, and any other category
 * to clientMod.
 */
package Mibevex.core.util;

import Mibevex.core.punish.Category;
import Mibevex.core.storage.PlayersDataCF;

public class PastOffences {
	public static int getPastOffences(PlayersDataCF pd, Category category, int severity) {
		pd.load();
		if (category == Category.ChatOffense) {
			return pd.get().getInt("player.punish.chatOffense.severity." + severity + ".offences");
		} else if (category == Category.Exploiting) {
			return pd.get().getInt("player.punish.generalOffense.severity." + severity + ".offences");
		} else {
			return pd.get().getInt("player.punish.clientMod.severity." + severity + ".offences");
		}
	}
}
