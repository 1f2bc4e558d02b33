package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/** Stand-in for Bukkit's PluginManager; not the real server. */
public class PluginManager {
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Ends the plugin's tasks and listeners and calls its onDisable. */
	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			listeners.values().removeIf(plugin::equals);
			BukkitRunnable.cancelTasks(plugin);
			plugin.setEnabled(false);
		}
	}

	/** Hands the event to each registered @EventHandler method that takes its type. */
	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
