package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's Objective; not the real server. */
public class Objective {
	public final Map<String, Score> scores = new HashMap<>();
	public DisplaySlot slot;
	public String displayName;

	/**
	 * Other objectives keep this slot, unlike Bukkit's.
	 */
	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, key -> new Score());
	}
}
