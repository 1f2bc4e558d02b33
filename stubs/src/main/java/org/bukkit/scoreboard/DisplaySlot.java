package org.bukkit.scoreboard;

/** Stand-in for Bukkit's DisplaySlot; not the real server. */
public enum DisplaySlot {
	SIDEBAR
}
