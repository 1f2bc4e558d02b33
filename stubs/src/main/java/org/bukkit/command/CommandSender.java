package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender; not the real server. */
public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
