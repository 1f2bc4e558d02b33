package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's Scoreboard; not the real server. */
public class Scoreboard {
	private final Map<String, Objective> objectives = new HashMap<>();

	/**
	 * Replaces an objective whose name is taken, unlike Bukkit, which throws
	 * IllegalArgumentException.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot) {
		return objectives.values().stream().filter(objective -> objective.slot == slot).findFirst().orElse(null);
	}

	public void clearSlot(DisplaySlot slot) {
		Objective objective = getObjective(slot);
		if (objective != null) {
			objective.slot = null;
		}
	}
}
