/*
 * Stores player statistics in the OneShotStats MySQL table, one row per player keyed by the Nick
 * column, through the shared connection OneShot.MySQL. Each counter change takes two round trips:
 * statInDatabase selects the row and reads the current value, then an UPDATE writes that value
 * plus the increment. Values are bound to '?' placeholders rather than joined into the SQL text.
 * Reads treat a failed query or a missing row as zero or as no player.
 */
package gmail.Sobky.OneShot.Databases;

import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.OneShot;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class MySQLStorage implements Databases {

	@Override
	public void playerWin(Player player) {
		// The row must already exist, from createStatsForPlayer, or the UPDATE matches nothing;
		// with no row the read gives 0, so the value written would be 1.
		OneShot.MySQL.update("UPDATE OneShotStats SET Wins=? WHERE Nick=?;", (statInDatabase(player, "Wins") + 1),
				player.getName());
	}

	@Override
	public void playerKill(Player player, Integer kills) {
		OneShot.MySQL
				.update("UPDATE OneShotStats SET Kills=? WHERE Nick=?;", (statInDatabase(player, "Kills") + kills),
						player.getName());
	}

	@Override
	public void playerDeath(Player player, Integer deaths) {
		OneShot.MySQL.update("UPDATE OneShotStats SET Deaths=? WHERE Nick=?;", (statInDatabase(player, "Deaths") + deaths),
				player.getName());
	}

	@Override
	public void playerPlayed(Player player) {
		OneShot.MySQL.update("UPDATE OneShotStats SET Played=? WHERE Nick=?;", (statInDatabase(player, "Played") + 1),
				player.getName());
	}

	@Override
	public void createStatsForPlayer(Player player) {
		if (!existPlayer(player)) {
			// Only the nick is bound; each of the four counters is inserted as the literal text
			// '0'.
			OneShot.MySQL.update("INSERT INTO OneShotStats(Nick, Played, Kills, Deaths,Wins) VALUES (?,'"
					+ 0 + "','" + 0 + "','" + 0 + "','" + 0 + "');", player.getName());
		}
	}

	@Override
	public boolean existPlayer(Player player) {

		try (ResultSet RSet = OneShot.MySQL.query("SELECT * FROM OneShotStats WHERE Nick =?", player.getName())) {
			// Only the first matching row is checked. A failed query (null) reads as no row.
			if (RSet != null && RSet.next()) {
				if (RSet.getString("Nick") != null) {
					return true;
				} else {
					return false;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public int statInDatabase(Player player, String stat) {
		int stats = 0;
		try (ResultSet RSet = OneShot.MySQL.query("SELECT * FROM OneShotStats WHERE nick =?", player.getName())) {
			if (RSet != null && RSet.next()) {
				// stat must name a column of OneShotStats, such as Kills; an unknown name makes
				// getInt throw, which is caught here and yields 0.
				stats = RSet.getInt(stat);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return stats;
	}

	@Override
	public void playerStats(Player player) {
		try (ResultSet RSet = OneShot.MySQL.query("SELECT * FROM OneShotStats WHERE Nick =?", player.getName())) {
			// A failed query returns null and has already been reported, as in the catch below.
			if (RSet == null) {
				return;
			}
			// All four counters come from this single row, so no further queries are made.
			if (RSet.next()) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.statsInfoHeadName));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsPlayedGames.replace("{sum}", RSet.getInt("Played") + "")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsWinGames.replace("{sum}", RSet.getInt("Wins") + "")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsKills.replace("{sum}", RSet.getInt("Kills") + "")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsDeaths.replace("{sum}", RSet.getInt("Deaths") + "")));
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.statsInfoHeadName));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.statsNoStats));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
