package org.bukkit;

/** Stand-in for Bukkit's ChatColor; not the real server. */
public class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(code + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
