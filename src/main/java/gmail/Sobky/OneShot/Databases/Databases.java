/*
 * Declares the per-player statistics operations that each storage backend provides: games played,
 * wins, kills and deaths.
 */
package gmail.Sobky.OneShot.Databases;

import org.bukkit.entity.Player;

public interface Databases{
	
	void playerWin(Player player);
	
	void playerKill(Player player, Integer kills);
	
	void playerDeath(Player player, Integer deaths);
	
	void playerPlayed(Player player);
	
	void createStatsForPlayer(Player player);
	
	boolean existPlayer(Player player);
	
	int statInDatabase(Player player, String stat);
	
	void playerStats(Player player);
}
