package gmail.Sobky.OneShot.Timers;

import gmail.Sobky.OneShot.MultipleUses;
import gmail.Sobky.OneShot.OneShot;
import gmail.Sobky.OneShot.WorkWithSign;
import gmail.Sobky.OneShot.Commands.CommandHandler;
import gmail.Sobky.OneShot.Controller.Controller;
import gmail.Sobky.OneShot.Listeners.GameListener;
import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.ScoreBoard.SB;
import gmail.Sobky.OneShot.Teleports.TeleportToGameSpawn;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Counts an arena's lobby down once a second and starts the game at 0.
 */
public class LobbyTimer {
	private OneShot plugin;
	/**
	 * Seconds left in each arena's lobby countdown. An entry exists only while it runs.
	 */
	public static HashMap<String, Integer> LOBBYCOUNTDOWN = new HashMap<>();

	public LobbyTimer(OneShot plugin) {
		this.plugin = plugin;
	}

	/**
	 * Index 2 of the arena settings is the lobby time in seconds, and it seeds the countdown.
	 */
	public void startTimer(final String arena) {
		LOBBYCOUNTDOWN.put(arena, CommandHandler.ARENAS.get(arena).get(2));

		new BukkitRunnable() {
			@Override
			public void run() {
				// Stop when players have left and fewer than minPlayers (index 0) remain.
				if (Controller.sumOfPlayersInArena(arena) < CommandHandler.ARENAS.get(arena).get(0)) {
					this.cancel();
					LOBBYCOUNTDOWN.remove(arena);
					for (Player player : CommandHandler.PLAYERSINGAME) {
						if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
							MultipleUses.sendMessage(player, Messages.countdownStopped);
						}
					}
					return;
				}
				int time = LOBBYCOUNTDOWN.get(arena);
				if (time == 0) {
					this.cancel();
					LOBBYCOUNTDOWN.remove(arena);
					startGame(arena);
					return;
				}
				SB.updateLobbyScoreBoard(arena);
				if (time <= 5) {
					for (Player player : CommandHandler.PLAYERSINGAME) {
						if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
							plugin.getActionbar().playSound(player);
							MultipleUses.sendMessage(player, Messages.gameStartsIn.replace("{time}", time + ""));
						}
					}
				}
				LOBBYCOUNTDOWN.put(arena, time - 1);
			}
		}.runTaskTimer(plugin, 0, 20L);
	}

	/* Arms the arena's players, sends them to the spawns and starts the game's clock */
	private void startGame(String arena) {
		CommandHandler.ISARENASTARTED.put(arena, true);
		for (Player player : CommandHandler.PLAYERSINGAME) {
			if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
				GameListener.KILLS.put(player, 0);
				GameListener.DEATHS.put(player, 0);
				player.getInventory().clear();
				// Index 5 is the arrows given at the start.
				player.getInventory().addItem(new ItemStack(Material.BOW, 1),
						new ItemStack(Material.ARROW, CommandHandler.ARENAS.get(arena).get(5)));
				TeleportToGameSpawn.teleportToGameSpawn(player, arena);
				MultipleUses.sendMessage(player, Messages.gameStarted);
			}
		}
		GameListener.ISSHOOTINGALLOWED.put(arena, true);
		WorkWithSign.updateSignStatusOfGame(arena, "INGAME");
		new GameTimer(plugin, this).startTimer(arena);
	}
}
