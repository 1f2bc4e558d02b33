package gmail.Sobky.OneShot.ScoreBoard;

import gmail.Sobky.OneShot.Commands.CommandHandler;
import gmail.Sobky.OneShot.Controller.Controller;
import gmail.Sobky.OneShot.Listeners.GameListener;
import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.Timers.GameTimer;
import gmail.Sobky.OneShot.Timers.LobbyTimer;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Builds and updates the sidebar scoreboards for each arena. ISSTATSINSB is keyed by arena name,
 * and an entry means the info line has already been added for the current game. GameTimer removes
 * the entry when it tears a game down.
 */
public class SB {
	/* "ISSTATSINSB" stores if stats are already set in scoreboard for arena */
	public static HashMap<String, Boolean> ISSTATSINSB = new HashMap<>();
	
	/* Create new scoreboard for player, who joins game	 */
	public static void createLobbyScoreBoard(Player player, final String arena) {
		   ScoreboardManager manager = Bukkit.getScoreboardManager();
		    // Each joining player gets a new board of their own. Later lobby updates edit whatever
		    // board the player holds at that time.
		    Scoreboard board = manager.getNewScoreboard();
		    
		    // Create new objective named after the arena
		    Objective objective = board.registerNewObjective("OneShot"+arena, "dummy");
		    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		    objective.setDisplayName(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardHeadName));
		    // set the min players needed to start the game
		    		    
		    Score minPlayers = objective.getScore(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardMinPlayers)); 
		    // Index 0 of the arena settings is the required player count. GameTimer checks the
		    // same value to stop a running game.
		    minPlayers.setScore(CommandHandler.ARENAS.get(arena).get(0));
		    
		    // set the sum of the players in the arena
		    Score sumOfPlayers = objective.getScore(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardSumOfPlayers)); 
		    sumOfPlayers.setScore(Controller.sumOfPlayersInArena(arena));
		    player.setScoreboard(board);      
	  }
	
	/** Update the informations at the LOBBY the first slot of scoreboard*/
	public static void updateLobbyScoreBoard(final String arena){
		 for(Player player : CommandHandler.PLAYERSINGAME ){
			 // This picks players whose stored arena is this arena.
			 if(CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)){
				 Scoreboard board = player.getScoreboard();
				 Score players = board.getObjective(DisplaySlot.SIDEBAR).getScore(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardSumOfPlayers));
				 players.setScore(Controller.sumOfPlayersInArena(arena));
				 
				 // The countdown line only appears once the lobby countdown for this arena has
				 // started.
				 if(LobbyTimer.LOBBYCOUNTDOWN.containsKey(arena)){
					 Score countdown = board.getObjective(DisplaySlot.SIDEBAR).getScore(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardCountDown)); 
					 countdown.setScore(LobbyTimer.LOBBYCOUNTDOWN.get(arena));
				 }
			 }
		 }
		 
	}
	
	/** Create new game scoreboard for all players in the arena*/
	public static void createGameScoreBoard(final  String arena){
		   ScoreboardManager manager = Bukkit.getScoreboardManager();
		    // One board is built and given to every player in the arena, so they all see the same
		    // lines. Its objective name must stay "OneShot" plus the arena, because
		    // updateGameScoreBoardHead looks it up by that name.
		    Scoreboard board = manager.getNewScoreboard();
		    
		    // Create new objective named after the arena
		    Objective objective = board.registerNewObjective("OneShot"+arena, "dummy");
		    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		    objective.setDisplayName(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardHeadNameInGame.replace("{time}", Controller.parseTime(GameTimer.GAMECOUNTDOWN.get(arena)))));
		 
		    
		    // set the INFO score only once
		    if (ISSTATSINSB.get(arena) == null){
			    // Only the first game board built for an arena during a game gets this line. Score
			    // 15 puts it at the top.
			    Score info = objective.getScore(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardInfoStats)); 
			    info.setScore(15);
			    ISSTATSINSB.put(arena, true);
		    }
		    
		    for(Player player : CommandHandler.PLAYERSINGAME ){
				 if(CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)){
					    // This removes the lobby sidebar from the old board before the player is
					    // switched to the game board.
					    player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
					    player.setScoreboard(board);
				 }
		    }
		    
		   
	}
	
	/* update the head of scoreboard*/
	public static void updateGameScoreBoardHead(final String arena){
		 for(Player player : CommandHandler.PLAYERSINGAME ){
			 if(CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)){
				 Scoreboard board = player.getScoreboard();
				 Objective objective = board.getObjective("OneShot"+arena);	 
				 objective.setDisplayName(ChatColor.translateAlternateColorCodes('&',Messages.scoreBoardHeadNameInGame.replace("{time}", Controller.parseTime(GameTimer.GAMECOUNTDOWN.get(arena)))));
			 }
		 }
	}
	
	/* update the body of scoreboard*/
	public static void updateGameScoreBoardBody(Player attacker, final String arena){
		 for(Player player : CommandHandler.PLAYERSINGAME ){
			 if(CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)){
				 Scoreboard board = player.getScoreboard();
				 // Each line is keyed by the formatted name of the given player, so every player's
				 // kill count is its own sidebar line.
				 Score score = board.getObjective(DisplaySlot.SIDEBAR).getScore(ChatColor.translateAlternateColorCodes('&',Messages.colorOfPlayerInSB.replace("{player}", attacker.getName())));
				 score.setScore(GameListener.KILLS.get(attacker));
			 }
		 }
		 
	}

}
