package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for a command that a plugin.yml names; not the real server. */
public class PluginCommand extends Command {
	public final JavaPlugin plugin;
	public CommandExecutor executor;

	public PluginCommand(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
