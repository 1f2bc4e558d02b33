package org.bukkit.entity;

/** Stand-in for Bukkit's Arrow; not the real server. */
public class Arrow extends Entity {
	private final Player shooter;

	public Arrow(Player shooter) {
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
