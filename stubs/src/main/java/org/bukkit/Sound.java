package org.bukkit;

/** Stand-in for Bukkit's sounds: the one that the plugin plays. */
public enum Sound {
	BLOCK_NOTE_BLOCK_PLING
}
