package org.bukkit.event;

/** Stand-in for a Bukkit event that its handlers may cancel; not the real server. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
