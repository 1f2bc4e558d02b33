package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Server;

/** Stand-in for a placed sign, which prints its lines when updated; not the real server. */
public class Sign extends BlockState {
	private final Location location;
	private final String[] lines;

	public Sign(Location location, String[] lines) {
		this.location = location;
		this.lines = lines;
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update() {
		Server.print("sign at " + location + ": " + String.join(" | ", lines));
		return true;
	}
}
