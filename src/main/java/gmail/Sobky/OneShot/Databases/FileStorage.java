/*
 * Keeps player statistics in the YAML file plugins/OneShot/data.yml, with one section per player
 * name holding played, kills, deaths and wins counters. The file is loaded once, when the class is
 * first used, into a static configuration shared by every instance. Each counter change reads the
 * current value through statInDatabase, writes back the sum, and saves the whole file at once, so
 * each change persists immediately. playerStats sends the four counters to the player, or a
 * no-stats message when the name has no section.
 */
package gmail.Sobky.OneShot.Databases;

import gmail.Sobky.OneShot.Messages.Messages;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class FileStorage implements Databases {

	static File dataFile = new File("plugins/OneShot/data.yml");
	static YamlConfiguration Config = YamlConfiguration.loadConfiguration(dataFile);

	@Override
	public void playerWin(Player player) {
		// A missing counter reads as 0, so the first win for a player with no section stores 1 and
		// creates the path.
		Config.set(player.getName() + ".wins", statInDatabase(player, "wins") + 1);
		try {
			Config.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void playerKill(Player player, Integer kills) {
		// Adds to the stored total: with 5 kills stored, kills of 3 gives 8.
		Config.set(player.getName() + ".kills", statInDatabase(player, "kills") + kills);
		try {
			Config.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void playerDeath(Player player, Integer deaths) {
		Config.set(player.getName() + ".deaths", statInDatabase(player, "deaths") + deaths);
		try {
			Config.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void playerPlayed(Player player) {
		Config.set(player.getName() + ".played", statInDatabase(player, "played") + 1);
		try {
			Config.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void createStatsForPlayer(Player player) {
		// Does nothing when the name already has any value, so existing counters are never reset.
		if (!existPlayer(player)) {
			String path = player.getName();
			Config.createSection(path);
			Config.set(path + ".played", 0);
			Config.set(path + ".kills", 0);
			Config.set(path + ".deaths", 0);
			Config.set(path + ".wins", 0);
			try {
				Config.save(dataFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean existPlayer(Player player) {
		if (Config.get(player.getName()) != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int statInDatabase(Player player, String stat) {
		// getInt returns 0 when the path is missing or does not hold a number.
		return Config.getInt(player.getName() +"." + stat);
	}

	@Override
	public void playerStats(Player player) {
		if (existPlayer(player)) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.statsInfoHeadName));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Messages.statsPlayedGames.replace("{sum}", statInDatabase(player, "played") + "")));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Messages.statsWinGames.replace("{sum}", statInDatabase(player, "wins") + "")));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Messages.statsKills.replace("{sum}", statInDatabase(player, "kills") + "")));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Messages.statsDeaths.replace("{sum}", statInDatabase(player, "deaths") + "")));
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.statsInfoHeadName));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.statsNoStats));
		}
	}

}
