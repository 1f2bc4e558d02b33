package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Server;

/** Stand-in for a player's inventory, which prints what is given and taken; not the real server. */
public class PlayerInventory {
	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void clear() {
		Server.print(owner + "'s inventory is cleared");
	}

	public void addItem(ItemStack... items) {
		Server.print(owner + " gets " + Arrays.toString(items));
	}
}
