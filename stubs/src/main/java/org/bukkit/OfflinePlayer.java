package org.bukkit;

/** Stand-in for Bukkit's OfflinePlayer; not the real server. */
public interface OfflinePlayer {
	String getName();
}
