package org.bukkit.command;

/** Stand-in for Bukkit's Command; not the real server. */
public class Command {
}
