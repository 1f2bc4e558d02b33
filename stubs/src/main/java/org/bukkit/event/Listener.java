package org.bukkit.event;

/** Stand-in for Bukkit's Listener; not the real server. */
public interface Listener {
}
