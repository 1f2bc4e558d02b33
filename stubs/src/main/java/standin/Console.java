package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server's host, not the real server: it loads each jar in plugins/ by its
 * plugin.yml, then reads the players' and the console's lines from standard input (see the README).
 */
public class Console {
	private static final Server server = Bukkit.getServer();

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		// Plugins are enabled in the order the folder lists them, unlike the real server, which
		// first orders them by the depend and softdepend lists in plugin.yml.
		for (File jar : jars == null ? new File[0] : jars) {
			load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(line.trim(), line.trim().split(" +"));
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		// Disables plugins in load order, unlike the real server, which disables them in reverse
		// order.
		server.plugins.forEach(server.getPluginManager()::disablePlugin);
	}

	@SuppressWarnings("unchecked")
	private static void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.name = (String) description.get("name");
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, command) -> {
			PluginCommand pluginCommand = new PluginCommand(plugin);
			server.commands.put(name, pluginCommand);
			((List<String>) command.getOrDefault("aliases", List.of())).forEach(alias -> server.commands.put(alias, pluginCommand));
		});
		server.plugins.add(plugin);
		Server.print("[" + plugin.name + "] enabling " + jar.getName());
		plugin.setEnabled(true);
	}

	private static void run(String line, String[] words) throws ReflectiveOperationException {
		Player player = words.length > 1 ? server.players.get(words[1]) : null;
		switch (words[0]) {
		case "connect" -> {
			server.players.put(words[1], new Player(words[1], new Location(server.getWorld("world"), 0, 64, 0, 0, 0)));
			Server.print(words[1] + " is online");
		}
		case "move" -> player.teleport(new Location(server.getWorld(words[2]), number(words[3]),
				number(words[4]), number(words[5]), words.length > 6 ? (float) number(words[6]) : 0,
				words.length > 7 ? (float) number(words[7]) : 0));
		case "shoot" -> {
			EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(new Arrow(player), server.players.get(words[2]));
			server.getPluginManager().callEvent(event);
			Server.print(words[2] + (event.isCancelled() ? " takes no damage" : " is hurt by the arrow"));
		}
		case "sign" -> {
			String[] lines = { words[5], words[6], "", "" };
			Block block = player.getLocation().getWorld().getBlockAt((int) number(words[2]), (int) number(words[3]), (int) number(words[4]));
			SignChangeEvent event = new SignChangeEvent(block, player, lines);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				Sign sign = new Sign(block.getLocation(), lines);
				block.state = sign;
				sign.update();
			}
		}
		case "tick" -> {
			for (int i = 0; i < number(words[1]); i++) {
				BukkitRunnable.tick();
			}
		}
		case "board" -> board(player);
		case "quit" -> {
			server.getPluginManager().callEvent(new PlayerQuitEvent(player));
			server.players.remove(words[1]);
			Server.print(words[1] + " left the server");
		}
		default -> {
			if (line.startsWith("/")) {
				server.dispatchCommand(server.console, line.substring(1));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				server.dispatchCommand(server.players.get(words[0]), line.substring(words[0].length()).trim().substring(1));
			} else {
				Server.print("unknown line: " + line);
			}
		}
		}
	}

	private static double number(String text) {
		return Double.parseDouble(text);
	}


	private static void board(Player player) {
		Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar == null) {
			Server.print(player.getName() + " has no sidebar");
			return;
		}
		Server.print(player.getName() + "'s board: " + sidebar.displayName);
		sidebar.scores.entrySet().stream().sorted((a, b) -> b.getValue().score - a.getValue().score)
				.forEach(entry -> Server.print("  " + entry.getKey() + ": " + entry.getValue().score));
	}
}
