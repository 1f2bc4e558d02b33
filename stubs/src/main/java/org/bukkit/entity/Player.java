package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for an online Bukkit player, who prints what the player would see; not the real server. */
public class Player extends Entity implements CommandSender, OfflinePlayer {
	private final String name;
	private final PlayerInventory inventory;
	private Location location;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
		this.inventory = new PlayerInventory(name);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Server.print(name + ": " + message);
	}

	public boolean teleport(Location location) {
		this.location = location;
		Server.print(name + " is teleported to " + location);
		return true;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Ignores the speed, unlike Bukkit, which sets the walk speed and throws for values outside -1
	 * to 1.
	 */
	public void setWalkSpeed(float speed) {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		Server.print(name + " sees the title: " + title + " / " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Server.print(name + " hears " + sound);
	}
}
