/*
 * Keeps per-player game statistics in the OneShotStats table and shows them in chat. Each counter
 * update reads the current column through statInDatabase, adds to it in Java and writes the total
 * back with an UPDATE keyed on the player's name. Every query embeds that name after passing it
 * through quote. createStatsForPlayer must run first, since an UPDATE on a missing row changes
 * nothing.
 */
package gmail.Sobky.OneShot.DB;

import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.OneShot;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class DatabaseOperation {
	 /**
	  * Adds one win to the value read just before; a player without a row reads 0, and the UPDATE
	  * then matches nothing.
	  */
	 public static void playerWin(Player p) {
		OneShot.MySQL.update("UPDATE OneShotStats SET Wins='"
				+ (statInDatabase(p.getName(),"Wins")+1) + "' WHERE Nick='"
				+ quote(p.getName()) + "';");
	 }
	 
	  /**
	   * With 5 kills stored and sum 2, the statement sets Kills to '7'.
	   */
	  public static void playerKill(Player p, Integer sum) {
		OneShot.MySQL.update("UPDATE OneShotStats SET Kills='"
				+ (statInDatabase(p.getName(),"Kills")+sum) + "' WHERE Nick='"
				+ quote(p.getName()) + "';");
	}
	  
	  public static void playerDeath(Player p, Integer sum) {
			OneShot.MySQL.update("UPDATE OneShotStats SET Deaths='"
					+ (statInDatabase(p.getName(),"Deaths")+sum) + "' WHERE Nick='"
					+ quote(p.getName()) + "';");
		}
	  
	public static void playerPlayed(Player p) {
		OneShot.MySQL.update("UPDATE OneShotStats SET Played='"
				+ (statInDatabase(p.getName(),"Played")+1) + "' WHERE Nick='"
				+ quote(p.getName()) + "';");
	}
	
	public static void createStatsForPlayer(Player p) {
		// The existence check keeps a player from getting a second row; Played is not set by this
		// INSERT.
		if (!existPlayer(p)){
			OneShot.MySQL.update("INSERT INTO OneShotStats(Nick, Kills, Deaths,Wins) VALUES ('"
					+ quote(p.getName()) + "','" + 0 + "','" + 0 + "','" + 0 + "');");
		}
	} 
	
	public static boolean existPlayer(Player p) {
		try (ResultSet RSet = OneShot.MySQL.query("SELECT * FROM OneShotStats WHERE Nick ='" + quote(p.getName()) + "'")) {
			// A null result, no row, a null Nick or an SQLException all report the player as
			// absent.
			if (RSet == null || !RSet.next()){
				return false;
			}else{
			if (RSet.getString("Nick") != null) {
				return true;
			} else {
				return false;
			  }
			
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	// Returns the stored value of the given column, or 0 if the player has no row
	private static int statInDatabase(String p, String stat) {
		int lastStat =0;
		try (ResultSet RSet = OneShot.MySQL.query("SELECT * FROM OneShotStats WHERE nick ='" + quote(p) + "'")) {
			if (RSet != null && RSet.next()) {
				lastStat = RSet.getInt(stat);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lastStat;
	} 
	
	private static String quote(String value) {
		// Doubles backslashes and single quotes so the name stays inside the quoted literal, e.g.
		// O'Neil becomes O''Neil.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public static void playerStats(Player p) {
		try (ResultSet RSet = OneShot.MySQL.query("SELECT * FROM OneShotStats WHERE Nick ='" + quote(p.getName()) + "'")) {
			// A null result set sends nothing; otherwise the header goes first, then the four
			// counters or the no-stats line.
			if (RSet == null) {
				return;
			}
			if (RSet.next()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsInfoHeadName));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsPlayedGames.replace("{sum}",""+RSet.getInt("Played"))));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsWinGames.replace("{sum}",""+RSet.getInt("Wins"))));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsKills.replace("{sum}",""+RSet.getInt("Kills"))));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsDeaths.replace("{sum}",""+RSet.getInt("Deaths"))));
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsInfoHeadName));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.statsNoStats));
				}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
