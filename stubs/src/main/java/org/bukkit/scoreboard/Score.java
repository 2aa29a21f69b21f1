// Stand-in for the Bukkit API: one entry's score of an objective.
package org.bukkit.scoreboard;

public interface Score {
	void setScore(int score);
}
