package org.bukkit.block;

import org.bukkit.Location;

/** Stand-in for a Bukkit block, holding what was placed on it; not the real server. */
public class Block {
	private final Location location;
	public BlockState state = new BlockState();

	public Block(Location location) {
		this.location = location;
	}

	public BlockState getState() {
		return state;
	}

	public Location getLocation() {
		return location;
	}
}
