package org.bukkit.scoreboard;

/** Stand-in for Bukkit's ScoreboardManager; not the real server. */
public class ScoreboardManager {
	private final Scoreboard main = new Scoreboard();

	public Scoreboard getMainScoreboard() {
		return main;
	}

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
