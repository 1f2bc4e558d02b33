/*
 * Dispatches the /oneshot subcommands and holds the static maps that the listeners, timers and
 * MultipleUses read and change. The setup subcommands write YAML files through MultipleUses.
 * create and set also copy their values into ARENAS, so a running server sees them without a
 * reload. join registers the player in PLAYERSINGAME and PLAYERSANDTHEIRARENA, refreshes the
 * scoreboard and sign, and starts a LobbyTimer once minPlayers are present. leave hands the player
 * to MultipleUses.leavePlayer. The lists in ARENAS are positional, so their indexes must follow
 * SETTINGS.
 */
package gmail.Sobky.OneShot.Commands;

import gmail.Sobky.OneShot.MultipleUses;
import gmail.Sobky.OneShot.OneShot;
import gmail.Sobky.OneShot.WorkWithSign;
import gmail.Sobky.OneShot.Controller.Controller;
import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.ScoreBoard.SB;
import gmail.Sobky.OneShot.Teleports.TeleportToLobby;
import gmail.Sobky.OneShot.Timers.LobbyTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The executor of /oneshot, and the state of the arenas and of the players in them.
 */
public class CommandHandler implements CommandExecutor {
	/**
	 * Players in any arena's lobby or game. join adds them and MultipleUses.leavePlayer removes
	 * them, and join checks it to refuse a second arena.
	 */
	public static ArrayList<Player> PLAYERSINGAME = new ArrayList<>();
	/* "PLAYERSANDTHEIRARENA" stores the arena name of each player in PLAYERSINGAME */
	public static HashMap<Player, String> PLAYERSANDTHEIRARENA = new HashMap<>();
	/* "ARENAS" stores the settings of each arena, by their index in SETTINGS */
	public static HashMap<String, List<Integer>> ARENAS = new HashMap<>();
	/* "ISARENASTARTED" stores if the arena's game runs, from its start until everyone is sent back */
	public static HashMap<String, Boolean> ISARENASTARTED = new HashMap<>();

	/* The names of the arena settings, in index order, and the values of a new arena */
	public static final List<String> SETTINGS = List.of("minPlayers", "maxPlayers", "lobbyTime", "gameTime",
			"killsToWin", "startArrows", "killArrows", "reward");
	/**
	 * Paired with SETTINGS by position, so both lists need the same length and order; for example,
	 * index 1 pairs maxPlayers with 8.
	 */
	private static final List<Integer> DEFAULTS = List.of(2, 8, 30, 300, 20, 1, 1, 0);

	/**
	 * Passed to each LobbyTimer, and asked for the stats storage, which is null when stats are
	 * off.
	 */
	private OneShot plugin;

	public CommandHandler(OneShot plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// This check comes before the Player check, so the console also gets the command list.
		if (args.length == 0) {
			MultipleUses.sendMessage(sender, Messages.commandList);
			return true;
		}
		// Every subcommand below reads the sender's location or player state, so it needs a
		// Player.
		if (!(sender instanceof Player)) {
			MultipleUses.sendMessage(sender, Messages.onlyForPlayers);
			return true;
		}
		Player player = (Player) sender;
		// Only the subcommand is lowercased; arena names in args[1] stay case-sensitive as map
		// keys and file names.
		String subCommand = args[0].toLowerCase();

		if (subCommand.equals("leave")) {
			leave(player);
		} else if (subCommand.equals("stats")) {
			if (plugin.getType() == null) {
				MultipleUses.sendMessage(player, Messages.statsOff);
			} else {
				plugin.getType().playerStats(player);
			}
		} else if (subCommand.equals("setmainlobby")) {
			MultipleUses.saveLocation(new File("plugins/OneShot/Lobby.yml"), "mainLobby", player.getLocation());
			MultipleUses.sendMessage(player, Messages.mainLobbySet);
		} else if (!List.of("join", "create", "set", "setlobby", "addspawn").contains(subCommand)) {
			MultipleUses.sendMessage(player, Messages.commandList);
		} else if (args.length < (subCommand.equals("set") ? 4 : 2)) {
			MultipleUses.sendMessage(player, Messages.missingArgument);
		} else if (subCommand.equals("create")) {
			// create runs before the existence check. On an existing name it rewrites the eight
			// settings to the defaults in file and memory, but the lobby, spawn and sign keys in
			// the file stay.
			create(player, args[1]);
		} else if (!ARENAS.containsKey(args[1])) {
			// Every branch below may assume that ARENAS and ISARENASTARTED hold this arena.
			MultipleUses.sendMessage(player, Messages.unknownArena.replace("{game}", args[1]));
		} else if (subCommand.equals("join")) {
			join(player, args[1]);
		} else if (subCommand.equals("set")) {
			set(player, args[1], args[2], args[3]);
		} else if (subCommand.equals("setlobby")) {
			MultipleUses.saveLocation(MultipleUses.arenaFile(args[1]), "lobby", player.getLocation());
			MultipleUses.sendMessage(player, Messages.lobbySet.replace("{game}", args[1]));
		} else {
			// Spawns are numbered from 1. A file without sumOfSpawnPoints reads 0, so the first
			// addspawn saves spawnPoint_1 and sets the counter to 1, and the second saves
			// spawnPoint_2.
			File file = MultipleUses.arenaFile(args[1]);
			int spawnPoint = YamlConfiguration.loadConfiguration(file).getInt("sumOfSpawnPoints") + 1;
			MultipleUses.saveToFile(file, "sumOfSpawnPoints", spawnPoint);
			MultipleUses.saveLocation(file, "spawnPoint_" + spawnPoint, player.getLocation());
			MultipleUses.sendMessage(player, Messages.spawnAdded.replace("{sum}", spawnPoint + "").replace("{game}", args[1]));
		}
		return true;
	}

	private void create(Player player, String arena) {
		// Flat path/value pairs for saveToFile: [minPlayers, 2, maxPlayers, 8, ...], 16 entries
		// for 8 settings.
		Object[] pathsAndValues = new Object[SETTINGS.size() * 2];
		for (int i = 0; i < SETTINGS.size(); i++) {
			pathsAndValues[i * 2] = SETTINGS.get(i);
			pathsAndValues[i * 2 + 1] = DEFAULTS.get(i);
		}
		MultipleUses.saveToFile(MultipleUses.arenaFile(arena), pathsAndValues);
		// A mutable copy, because DEFAULTS comes from List.of and set() later replaces entries by
		// index.
		ARENAS.put(arena, new ArrayList<>(DEFAULTS));
		ISARENASTARTED.put(arena, false);
		MultipleUses.sendMessage(player, Messages.arenaCreated.replace("{game}", arena));
	}

	private void set(Player player, String arena, String setting, String number) {
		// The number is checked before the setting name, so "set a1 size two" reports "two is not
		// a number".
		if (!Controller.isInt(number)) {
			MultipleUses.sendMessage(player, Messages.notANumber.replace("{sum}", number));
		} else if (!SETTINGS.contains(setting)) {
			MultipleUses.sendMessage(player, Messages.unknownSetting.replace("{setting}", setting)
					.replace("{settings}", String.join(", ", SETTINGS)));
		} else {
			// The file and the memory are both updated, so a restart (which reloads from the file)
			// and the running server see the same value.
			MultipleUses.saveToFile(MultipleUses.arenaFile(arena), setting, Controller.parseInt(number));
			// indexOf turns the name into its position; for example, killsToWin becomes 4.
			ARENAS.get(arena).set(SETTINGS.indexOf(setting), Controller.parseInt(number));
			MultipleUses.sendMessage(player, Messages.settingSaved.replace("{setting}", setting)
					.replace("{game}", arena).replace("{sum}", number));
		}
	}

	private void join(Player player, String arena) {
		if (PLAYERSINGAME.contains(player)) {
			MultipleUses.sendMessage(player, Messages.alreadyInGame);
		} else if (ISARENASTARTED.get(arena)) {
			MultipleUses.sendMessage(player, Messages.gameAlreadyStarted.replace("{game}", arena));
		} else if (Controller.sumOfPlayersInArena(arena) >= ARENAS.get(arena).get(1)) {
			MultipleUses.sendMessage(player, Messages.arenaFull.replace("{game}", arena));
		} else {
			// The player goes into both maps before the scoreboard and sign updates, which count
			// the arena's players from them.
			PLAYERSINGAME.add(player);
			PLAYERSANDTHEIRARENA.put(player, arena);
			if (plugin.getType() != null) {
				plugin.getType().createStatsForPlayer(player);
			}
			TeleportToLobby.teleportToLobby(player, arena);
			MultipleUses.sendMessage(player, Messages.joinedGame.replace("{game}", arena));
			SB.createLobbyScoreBoard(player, arena);
			SB.updateLobbyScoreBoard(arena);
			WorkWithSign.updateSignNumOfPlayersInGame(arena);
			// Index 0 is minPlayers: the countdown starts once the arena has them.
			if (Controller.sumOfPlayersInArena(arena) >= ARENAS.get(arena).get(0)
					&& !LobbyTimer.LOBBYCOUNTDOWN.containsKey(arena)) {
				// The LOBBYCOUNTDOWN check stops a second countdown starting when a third player
				// joins during the first.
				new LobbyTimer(plugin).startTimer(arena);
			}
		}
	}

	private void leave(Player player) {
		if (!PLAYERSINGAME.contains(player)) {
			MultipleUses.sendMessage(player, Messages.notInGame);
		} else {
			// The arena is read before leavePlayer, which removes this mapping.
			String arena = PLAYERSANDTHEIRARENA.get(player);
			MultipleUses.leavePlayer(player, arena, true);
			MultipleUses.sendMessage(player, Messages.leftGame.replace("{game}", arena));
		}
	}
}
