package org.bukkit.scoreboard;

/** Stand-in for Bukkit's Score; not the real server. */
public class Score {
	public int score;

	public void setScore(int score) {
		this.score = score;
	}
}
