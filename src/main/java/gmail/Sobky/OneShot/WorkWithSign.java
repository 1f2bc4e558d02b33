package gmail.Sobky.OneShot;

import gmail.Sobky.OneShot.Commands.CommandHandler;
import gmail.Sobky.OneShot.Controller.Controller;
import gmail.Sobky.OneShot.Messages.Messages;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/**
 * An arena's sign: "[OneShot]", the arena, the status of its game (WAITING, INGAME or ENDING) and
 * players/maxPlayers. Its location is kept in the arena's file under "sign".
 */
public class WorkWithSign implements Listener {

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		if (!"[OneShot]".equals(event.getLine(0))) {
			return;
		}
		String arena = event.getLine(1);
		if (!CommandHandler.ARENAS.containsKey(arena)) {
			MultipleUses.sendMessage(event.getPlayer(), Messages.unknownArenaOnSign.replace("{game}", arena));
			return;
		}
		MultipleUses.saveLocation(MultipleUses.arenaFile(arena), "sign", event.getBlock().getLocation());
		event.setLine(2, CommandHandler.ISARENASTARTED.get(arena) ? "INGAME" : "WAITING");
		event.setLine(3, numOfPlayers(arena));
	}

	public static void updateSignStatusOfGame(String arena, String status) {
		Sign sign = findSign(arena);
		if (sign != null) {
			sign.setLine(2, status);
			sign.update();
		}
	}

	public static void updateSignNumOfPlayersInGame(String arena) {
		Sign sign = findSign(arena);
		if (sign != null) {
			sign.setLine(3, numOfPlayers(arena));
			sign.update();
		}
	}

	/* Index 1 of the arena settings is maxPlayers */
	private static String numOfPlayers(String arena) {
		return Controller.sumOfPlayersInArena(arena) + "/" + CommandHandler.ARENAS.get(arena).get(1);
	}

	/* The arena's sign, or null when it has none or no sign stands there any more */
	private static Sign findSign(String arena) {
		YamlConfiguration Config = YamlConfiguration.loadConfiguration(MultipleUses.arenaFile(arena));
		if (Config.getString("sign.World") == null) {
			return null;
		}
		Block block = Bukkit.getWorld(Config.getString("sign.World")).getBlockAt(Config.getInt("sign.X"),
				Config.getInt("sign.Y"), Config.getInt("sign.Z"));
		return block.getState() instanceof Sign ? (Sign) block.getState() : null;
	}
}
