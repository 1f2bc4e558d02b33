package org.bukkit;

/** Stand-in for Bukkit's materials: those that the plugin gives. */
public enum Material {
	BOW, ARROW
}
