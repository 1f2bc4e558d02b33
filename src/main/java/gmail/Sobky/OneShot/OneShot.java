package gmail.Sobky.OneShot;

import gmail.Sobky.OneShot.Commands.CommandHandler;
import gmail.Sobky.OneShot.Databases.ConnectToMySQL;
import gmail.Sobky.OneShot.Databases.Databases;
import gmail.Sobky.OneShot.Databases.FileStorage;
import gmail.Sobky.OneShot.Databases.MySQLStorage;
import gmail.Sobky.OneShot.Listeners.GameListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: it picks the stats storage from config.yml, hooks Vault when enabled,
 * registers the listeners and the command, and loads the arenas.
 */
public class OneShot extends JavaPlugin {
	public static ConnectToMySQL MySQL;
	public static Economy economy;
	/* The stats storage chosen in config.yml, null when stats are off */
	private Databases type;
	private Actionbar actionbar = new Actionbar();

	@Override
	public void onEnable() {
		saveDefaultConfig();
		String database = getConfig().getString("database");
		if ("file".equals(database)) {
			type = new FileStorage();
		} else if ("mysql".equals(database)) {
			MySQL = new ConnectToMySQL(getConfig().getString("mysql.host"), getConfig().getString("mysql.database"),
					getConfig().getString("mysql.user"), getConfig().getString("mysql.password"), this);
			// a failed connection has disabled the plugin already
			if (!isEnabled()) {
				return;
			}
			MySQL.update("CREATE TABLE IF NOT EXISTS OneShotStats(Nick VARCHAR(16) NOT NULL PRIMARY KEY, Played INT DEFAULT 0,"
					+ " Kills INT DEFAULT 0, Deaths INT DEFAULT 0, Wins INT DEFAULT 0);");
			type = new MySQLStorage();
		}

		if (getConfig().getBoolean("enableVault")) {
			economy = getServer().getServicesManager().load(Economy.class);
		}
		getServer().getPluginManager().registerEvents(new GameListener(), this);
		getServer().getPluginManager().registerEvents(new WorkWithSign(), this);
		getCommand("oneshot").setExecutor(new CommandHandler(this));
		loadArenas();
	}

	@Override
	public void onDisable() {
		if (MySQL != null) {
			MySQL.close();
		}
	}

	/* Loads every arena of plugins/OneShot/Arenas with its settings, ready to join */
	private void loadArenas() {
		File[] files = new File("plugins/OneShot/Arenas").listFiles();
		for (File file : files == null ? new File[0] : files) {
			String arena = file.getName().replace(".yml", "");
			YamlConfiguration Config = YamlConfiguration.loadConfiguration(file);
			List<Integer> settings = new ArrayList<>();
			for (String setting : CommandHandler.SETTINGS) {
				settings.add(Config.getInt(setting));
			}
			CommandHandler.ARENAS.put(arena, settings);
			CommandHandler.ISARENASTARTED.put(arena, false);
			WorkWithSign.updateSignStatusOfGame(arena, "WAITING");
			WorkWithSign.updateSignNumOfPlayersInGame(arena);
		}
	}

	public Databases getType() {
		return type;
	}

	public Actionbar getActionbar() {
		return actionbar;
	}
}
