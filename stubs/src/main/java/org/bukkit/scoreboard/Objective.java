// Stand-in for the Bukkit API: an objective of a scoreboard.
package org.bukkit.scoreboard;

public interface Objective {
	String getDisplayName();

	void setDisplayName(String displayName);

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(String entry);
}
