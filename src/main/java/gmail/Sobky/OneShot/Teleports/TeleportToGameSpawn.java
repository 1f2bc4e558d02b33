/*
 * Sends a player to a randomly chosen spawn point of an arena. teleportToGameSpawn loads the
 * arena's YAML file and asks chooseRandomNumber for an index from the stored spawn count. It then
 * reads the keys under "spawnPoint_<index>" to build the target location.
 */
package gmail.Sobky.OneShot.Teleports;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class TeleportToGameSpawn {
	/* Teleports player to random game spawn*/
	public static void teleportToGameSpawn(Player player, final String arena){
		File map = new File("plugins/OneShot/Arenas/" + arena+".yml");
		if (map.exists()) {
			final YamlConfiguration Config = YamlConfiguration.loadConfiguration(map);
			// Spawn points are numbered from 1. With sumOfSpawnPoints = 3 the index is 1, 2 or 3,
			// which selects keys such as "spawnPoint_2.X".
			int numOfSpawnPoint = chooseRandomNumber(Config.getInt("sumOfSpawnPoints"));
						
			final World world = Bukkit.getWorld(Config.getString("spawnPoint_"+numOfSpawnPoint+".World"));
			final double x = Config.getDouble("spawnPoint_"+numOfSpawnPoint+".X");
			final double y = Config.getDouble("spawnPoint_"+numOfSpawnPoint+".Y");
			final double z = Config.getDouble("spawnPoint_"+numOfSpawnPoint+".Z");
			final float pitch = (float) Config.getDouble("spawnPoint_"+numOfSpawnPoint+".Pitch");
			final float yaw = (float) Config.getDouble("spawnPoint_"+numOfSpawnPoint+".Yaw");
			
			// Location takes yaw before pitch, so the two values are passed in that order even
			// though they are read the other way round.
			final Location teleportToGameSpawn =  new Location(world, x,y,z, yaw,pitch);
			
            player.teleport(teleportToGameSpawn);
		}
	}
	
	
	/**
	 * Returns a number from 1 to randNum inclusive. Random.nextInt needs a positive bound, so
	 * randNum must be at least 1.
	 */
	private static int chooseRandomNumber(final int randNum){
		Random rand = new Random();
		return rand.nextInt(randNum)+1;
	}
}
