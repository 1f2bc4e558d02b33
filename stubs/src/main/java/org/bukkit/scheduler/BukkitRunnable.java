package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's BukkitRunnable, run by the stand-in server's ticks, 20 to a second; not the real server. */
public abstract class BukkitRunnable implements Runnable {
	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static long ticks;
	private JavaPlugin owner;
	private long nextTick;
	private long period;
	private boolean cancelled;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.owner = plugin;
		this.period = period;
		this.nextTick = ticks + Math.max(1, delay);
		tasks.add(this);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	public void cancel() {
		cancelled = true;
	}

	/** One server tick: each task whose time has come runs, a repeating one again after its period. */
	public static void tick() {
		ticks++;
		for (BukkitRunnable task : List.copyOf(tasks)) {
			if (!task.cancelled && task.nextTick <= ticks) {
				task.nextTick += task.period;
				task.cancelled |= task.period == 0;
				task.run();
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}

	public static void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.owner == plugin);
	}
}
