package gmail.Sobky.OneShot;

import gmail.Sobky.OneShot.Commands.CommandHandler;
import gmail.Sobky.OneShot.Listeners.GameListener;
import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.ScoreBoard.SB;
import gmail.Sobky.OneShot.Teleports.TeleportToLobby;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/** What the commands, listeners and timers share. */
public class MultipleUses {

	/**
	 * Takes the player out of the arena and back to the main lobby. removeFromGame is false where
	 * the caller has taken the player out of PLAYERSINGAME through its iterator already.
	 */
	public static void leavePlayer(Player player, String arena, boolean removeFromGame) {
		if (removeFromGame) {
			CommandHandler.PLAYERSINGAME.remove(player);
		}
		CommandHandler.PLAYERSANDTHEIRARENA.remove(player);
		GameListener.KILLS.remove(player);
		GameListener.DEATHS.remove(player);
		player.getInventory().clear();
		player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
		TeleportToLobby.teleportToMainLobby(player);
		// the players left in the lobby see the new count
		if (!CommandHandler.ISARENASTARTED.get(arena)) {
			SB.updateLobbyScoreBoard(arena);
			WorkWithSign.updateSignNumOfPlayersInGame(arena);
		}
	}

	public static void sendMessage(CommandSender sender, String message) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.nameOfPlugin + " " + message));
	}

	public static File arenaFile(String arena) {
		return new File("plugins/OneShot/Arenas/" + arena + ".yml");
	}

	/* Sets each path of pathsAndValues to the value after it, and saves the file */
	public static void saveToFile(File file, Object... pathsAndValues) {
		YamlConfiguration Config = YamlConfiguration.loadConfiguration(file);
		for (int i = 0; i < pathsAndValues.length; i += 2) {
			Config.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
		}
		try {
			Config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/* Saves the location under path with the keys that the teleports read */
	public static void saveLocation(File file, String path, Location location) {
		saveToFile(file, path + ".World", location.getWorld().getName(), path + ".X", location.getX(), path + ".Y",
				location.getY(), path + ".Z", location.getZ(), path + ".Pitch", location.getPitch(), path + ".Yaw",
				location.getYaw());
	}
}
