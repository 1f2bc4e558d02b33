package org.bukkit.command;

/** Stand-in for Bukkit's CommandExecutor; not the real server. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
