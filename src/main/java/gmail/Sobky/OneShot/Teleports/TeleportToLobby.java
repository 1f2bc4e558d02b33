/*
 * Teleports a player either to an arena's own lobby or to the plugin's main lobby. Each target is
 * read from a YAML file under plugins/OneShot. Both methods do nothing when their file does not
 * exist. Both reset walk speed before teleporting.
 */
package gmail.Sobky.OneShot.Teleports;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class TeleportToLobby {
	
	public static void teleportToLobby(Player player, final String arena){
		File map = new File("plugins/OneShot/Arenas/" + arena+".yml");
		if (map.exists()) {
			final YamlConfiguration Config = YamlConfiguration.loadConfiguration(map);
			
			// Bukkit.getWorld looks the world up by the name stored in the file, so that world
			// must be loaded under that name.
			final World world = Bukkit.getWorld(Config.getString("lobby.World"));
			final double x =  Config.getDouble("lobby.X");
			final double y =  Config.getDouble("lobby.Y");
			final double z =  Config.getDouble("lobby.Z");
			final float pitch = (float) Config.getDouble("lobby.Pitch");
			final float yaw = (float) Config.getDouble("lobby.Yaw");
			// 0.2 is Bukkit's default walk speed, so any changed movement speed is restored before
			// the player lands in the lobby.
			player.setWalkSpeed(0.2f);
			final Location teleportToLobby =  new Location(world, x,y,z, yaw,pitch);
            player.teleport(teleportToLobby);
		}
	}
	
	public static void teleportToMainLobby(Player player){
		// This single file is not tied to any arena; its keys use the "mainLobby" prefix.
		File mainLobby = new File("plugins/OneShot/Lobby.yml");
		if (mainLobby.exists()) {
			final YamlConfiguration Config = YamlConfiguration.loadConfiguration(mainLobby);
			
			final World world = Bukkit.getWorld(Config.getString("mainLobby.World"));
			final double x =  Config.getDouble("mainLobby.X");
			final double y =  Config.getDouble("mainLobby.Y");
			final double z =  Config.getDouble("mainLobby.Z");
			final float pitch = (float) Config.getDouble("mainLobby.Pitch");
			final float yaw = (float) Config.getDouble("mainLobby.Yaw");
			player.setWalkSpeed(0.2f);
			final Location teleportToMainLobby =  new Location(world, x,y,z, yaw,pitch);
			
            player.teleport(teleportToMainLobby);
		}
	}
}
