package org.bukkit.block;

/** Stand-in for Bukkit's BlockState; not the real server. */
public class BlockState {
}
