/*
 * Holds each text the players see as a mutable public static String. Callers replace the
 * placeholders in braces before sending. MultipleUses.sendMessage puts nameOfPlugin in front and
 * turns & codes into colours, while the title texts go through Actionbar without the prefix.
 */
package gmail.Sobky.OneShot.Messages;

/**
 * Every text the plugin shows, with & colour codes. The placeholders in braces are replaced where
 * the text is used.
 */
public class Messages {
	/**
	 * sendMessage puts this in front of every chat message, joined by one space, so the tests
	 * expect "[OneShot] " before each text.
	 */
	public static String nameOfPlugin = "&8[&cOneShot&8]&7";

	/* commands */
	public static String commandList = "/oneshot join <arena>, leave, stats, create <arena>, set <arena> <setting> <number>, setlobby <arena>, addspawn <arena>, setmainlobby";
	/**
	 * This goes to non-player senders such as the console, so the colour codes matter less here.
	 */
	public static String onlyForPlayers = "Only a player can use this command.";
	public static String missingArgument = "&cMissing argument, type /oneshot for the commands.";
	public static String unknownArena = "&cThere is no arena {game}.";
	public static String arenaCreated = "Arena {game} was created.";
	public static String notANumber = "&c{sum} is not a number.";
	/**
	 * CommandHandler.set fills {settings} with SETTINGS joined by ", ", which lists every valid
	 * name in index order.
	 */
	public static String unknownSetting = "&cUnknown setting {setting}. Settings: {settings}";
	public static String settingSaved = "{setting} of {game} is now {sum}.";
	public static String lobbySet = "The lobby of {game} was set.";
	/**
	 * {sum} is the new spawn count, which is also the number in the spawnPoint_ key just saved.
	 */
	public static String spawnAdded = "Spawn point {sum} of {game} was added.";
	public static String mainLobbySet = "The main lobby was set.";
	public static String alreadyInGame = "&cYou are already in a game.";
	public static String gameAlreadyStarted = "&cThe game in {game} has already started.";
	public static String arenaFull = "&c{game} is full.";
	public static String joinedGame = "You joined {game}.";
	public static String notInGame = "&cYou are not in a game.";
	public static String leftGame = "You left {game}.";
	public static String statsOff = "&cStats are turned off.";
	public static String unknownArenaOnSign = "&cThere is no arena {game}, the sign stays as written.";

	/* stats */
	public static String statsInfoHeadName = "&8--- &cOneShot stats &8---";
	public static String statsPlayedGames = "&7Played games: &c{sum}";
	public static String statsWinGames = "&7Won games: &c{sum}";
	public static String statsKills = "&7Kills: &c{sum}";
	public static String statsDeaths = "&7Deaths: &c{sum}";
	public static String statsNoStats = "&7You have no stats yet.";

	/* scoreboard */
	public static String scoreBoardHeadName = "&c&lOneShot";
	public static String scoreBoardMinPlayers = "&7Min players";
	public static String scoreBoardSumOfPlayers = "&7Players";
	public static String scoreBoardCountDown = "&7Starts in";
	/**
	 * The tests see {time} as the game clock in minutes and seconds, for example "5:00" at the
	 * start of a 300-second game.
	 */
	public static String scoreBoardHeadNameInGame = "&c&lOneShot &7{time}";
	public static String scoreBoardInfoStats = "&7Kills:";
	public static String colorOfPlayerInSB = "&a{player}";

	/* lobby and game */
	public static String gameStartsIn = "The game starts in {time} s.";
	/**
	 * LobbyTimer sends this to the arena's players when fewer than minPlayers remain during the
	 * countdown.
	 */
	public static String countdownStopped = "&cNot enough players, the countdown stopped.";
	public static String gameStarted = "The game has started, one arrow kills!";
	public static String killedPlayer = "You killed {player}.";
	public static String killedBy = "{player} killed you.";
	/**
	 * The tests expect this when a player quits mid-game and one player is left; the game then
	 * ends with no winner.
	 */
	public static String lackOfPlayersInGame = "&cNot enough players are left, the game ends.";
	public static String gameEndsIn = "The game ends in {time} s.";
	public static String endGameTitle = "&cGame over";
	public static String endGameSubTitle = "&7Waiting for the winner...";
	public static String winnerTitle = "&a{player}";
	public static String winnerSubTitle = "&7has won the game";
	public static String whoWon = "{player} won the game in {game}.";
	public static String addedMoneyReward = "You got {money}{currBalance} for the win.";
}
