package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's ServicesManager: providers found by their class; not the real server. */
public class ServicesManager {
	public final Map<Class<?>, Object> providers = new HashMap<>();

	public <T> T load(Class<T> service) {
		return service.cast(providers.get(service));
	}
}
