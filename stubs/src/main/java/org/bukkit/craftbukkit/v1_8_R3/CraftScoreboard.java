// Stand-in for CraftBukkit: a scoreboard with its objectives and scores.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {
	private final List<CraftObjective> objectives = new ArrayList<CraftObjective>();

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		CraftObjective objective = new CraftObjective(name);
		objectives.add(objective);
		return objective;
	}

	@Override
	public Objective getObjective(DisplaySlot slot) {
		for (CraftObjective objective : objectives) {
			if (objective.slot == slot) {
				return objective;
			}
		}
		return null;
	}

	public static class CraftObjective implements Objective {
		private String displayName;
		private DisplaySlot slot;
		public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		CraftObjective(String name) {
			displayName = name;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			this.slot = slot;
		}

		@Override
		public Score getScore(final String entry) {
			return new Score() {
				@Override
				public void setScore(int score) {
					scores.put(entry, score);
				}
			};
		}
	}
}
