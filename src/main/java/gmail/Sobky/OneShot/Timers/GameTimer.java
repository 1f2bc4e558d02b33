package gmail.Sobky.OneShot.Timers;

import gmail.Sobky.OneShot.Commands.CommandHandler;
import gmail.Sobky.OneShot.Controller.Controller;
import gmail.Sobky.OneShot.Listeners.GameListener;
import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.MultipleUses;
import gmail.Sobky.OneShot.OneShot;
import gmail.Sobky.OneShot.ScoreBoard.SB;
import gmail.Sobky.OneShot.WorkWithSign;

import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs the game loop for an arena once per second and tears the game down when it ends.
 */
public class GameTimer {
	private OneShot plugin;
    /**
     * Seconds left in each arena's game. An entry exists only while that game runs.
     */
    public static HashMap<String, Integer> GAMECOUNTDOWN = new HashMap<>();
	   

    
    public GameTimer(OneShot plugin,  LobbyTimer lobbyTimer){
    	this.plugin = plugin;
    }
   
    /**
     * Index 3 of the arena settings is the game length in seconds, and it seeds the countdown.
     */
    public void startTimer(final String arena){
	  
		// get the game time of the arena
		GAMECOUNTDOWN.put(arena, CommandHandler.ARENAS.get(arena).get(3));
		
		
		SB.createGameScoreBoard(arena);
		
		// Runs every 20 ticks (one second), starting at once.
		new BukkitRunnable() {
			@Override
			public void run() {
				// end the loop and remove the game to where the game is
				if (Controller.sumOfPlayersInArena(arena) < CommandHandler.ARENAS.get(arena).get(0)) {
				    // If fewer players remain than the minimum (index 0), the game ends early with
				    // no winner.
				    this.cancel();
				    GAMECOUNTDOWN.remove(arena);
				    // loop over players and check the arena
					for (Player player : CommandHandler.PLAYERSINGAME) {
						if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
							// tell the player that is lack of players in game so game ends 
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', (Messages.nameOfPlugin + " " + Messages.lackOfPlayersInGame)));		
							player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
						}
					}
					leaveGame(arena);
					// set that the shooting is not allowed
					GameListener.ISSHOOTINGALLOWED.put(arena, false);
					WorkWithSign.updateSignStatusOfGame(arena, "ENDING");
					// This return is needed because GAMECOUNTDOWN was just removed, and the end
					// check below would unbox a null.
					return;
				} else {
				  	// Integer division means a 75 second game announces at 37. The messages show
				  	// the count before this tick's decrement.
				  	if (GAMECOUNTDOWN.get(arena) == CommandHandler.ARENAS.get(arena).get(3)/2){
						// loop over players and check the arena
						for (Player player : CommandHandler.PLAYERSINGAME) {
							if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', (Messages.nameOfPlugin + " " + Messages.gameEndsIn.replace("{time}", GAMECOUNTDOWN.get(arena)+""))));
							}
						}
					}else  if (GAMECOUNTDOWN.get(arena) <= 5 && GAMECOUNTDOWN.get(arena) > 0){
						// loop over players and check the arena
						for (Player player : CommandHandler.PLAYERSINGAME) {
							if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
								// A sound and message go out each second from 5 down to 1.
								plugin.getActionbar().playSound(player);
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', (Messages.nameOfPlugin + " " + Messages.gameEndsIn.replace("{time}", GAMECOUNTDOWN.get(arena)+""))));
							}
						}
					}
					
				}
				
				// The decrement happens after the messages, so the game ends on the same tick the
				// count reaches 0.
				if(GAMECOUNTDOWN.get(arena) != null && GAMECOUNTDOWN.get(arena) > 0){
					SB.updateGameScoreBoardHead(arena);
					GAMECOUNTDOWN.replace(arena, GAMECOUNTDOWN.get(arena) - 1);
				}
				
				
				// end the game when time is up or a player has enough kills
				if (GAMECOUNTDOWN.get(arena) == 0 || hasPlayerEnoughKills(arena)) {
        			    this.cancel();
						GAMECOUNTDOWN.remove(arena);
						
						
					    // loop over players and check the arena
						for (Player player : CommandHandler.PLAYERSINGAME) {
							if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
								plugin.getActionbar().sendTitlesWithoutReplacing(player, Messages.endGameTitle, Messages.endGameSubTitle);
								player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
							}
						}
						leaveGameAfterEndGame(arena);
    					// set that the shooting is not allowed
						GameListener.ISSHOOTINGALLOWED.put(arena, false);
						WorkWithSign.updateSignStatusOfGame(arena, "ENDING");
				}
			}
		}
		.runTaskTimer(plugin, 0, 20L);
	}
    
    /**
     * True when the highest kill count among the arena's players has reached index 4 of the
     * settings.
     */
    protected boolean hasPlayerEnoughKills(String arena){
		int kills = 0;
		for (Player player : CommandHandler.PLAYERSINGAME){
			if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)){
				if (GameListener.KILLS.containsKey(player)){
					if(GameListener.KILLS.get(player) > kills){
						kills = GameListener.KILLS.get(player);
					}
				}
			}
		}
			
		if (kills >= CommandHandler.ARENAS.get(arena).get(4)){
			return true;
		}else{
			return false;
		}
	}

	// leave game after a delay of 5s
	protected void leaveGameAfterEndGame(final String arena) {
		// The 100 tick delay gives players 5 seconds with the end titles before they are removed.
		new BukkitRunnable() {
			@Override
			public void run() {
				
				// This must run before the loop below removes players from PLAYERSINGAME, because
				// findWinner only scans that list.
				String winner = findWinner(arena);
				
				if(winner != null){
					// loop over players and check the arena
					for (Player player : CommandHandler.PLAYERSINGAME) {
						if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
							plugin.getActionbar().sendTitles(player, 
								    Messages.winnerTitle, Messages.winnerSubTitle , "{player}", winner);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', (Messages.nameOfPlugin + " " + Messages.whoWon.replace("{game}", CommandHandler.PLAYERSANDTHEIRARENA.get(Bukkit.getPlayer(winner))).replace("{player}", winner))));
						}
					}
				}
					
				// remove them from CommandHandler.PLAYERSINGAME list and remove them from
				// arena map and remove players from arena
				Iterator<Player> iterator = CommandHandler.PLAYERSINGAME.iterator();
				// Removal goes through the iterator, which avoids ConcurrentModificationException
				// while PLAYERSINGAME is being walked.
				while (iterator.hasNext()) {
					Player player = iterator.next();
					if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
						// delete the player from CommandHandler.PLAYERSINGAME
						iterator.remove();
						// do all these stuff you need to do, when leaving game
						MultipleUses.leavePlayer(player, arena, false);
					}
				}
				// change the status of arena (starting/started)
				CommandHandler.ISARENASTARTED.put(arena, false);
				// Clearing this lets the next game's board get its info line again.
				SB.ISSTATSINSB.remove(arena);
				WorkWithSign.updateSignStatusOfGame(arena, "WAITING");
				// when is done, update signs (num of players in game/lobby)
				WorkWithSign.updateSignNumOfPlayersInGame(arena);
			}
		}
		
		
		.runTaskLater(plugin, 100L);
	}

	// find the winner between players
	protected String findWinner(String arena) {
		Player winner = null;
		int kills = 0;
		for (Player player : CommandHandler.PLAYERSINGAME) {
			if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
				if (GameListener.KILLS.containsKey(player)) {
				    // Because the comparison is strict, a tie keeps the first player found, and
				    // nobody wins if every count is 0.
				    if (GameListener.KILLS.get(player) > kills)
				    	{kills = GameListener.KILLS.get(player);
				    	winner = player;
				    	} 
				}
				
				// store the stats of the player
				if (plugin.getType() != null){
					// Stats are recorded for every player in the arena, whether or not they won.
					// When getType() is null, no stats are stored.
					plugin.getType().playerKill(player, GameListener.KILLS.get(player));
					plugin.getType().playerDeath(player, GameListener.DEATHS.get(player));
					plugin.getType().playerPlayed(player);
				}
				
			}
		}
		
		
		if(winner != null){
			if (plugin.getType() != null){
			    plugin.getType().playerWin(winner);
			}
			
			// only if it is allowed to run CMDs
			if (plugin.getConfig().getBoolean("allowRewardCmds")){
				for(String cmdWinner : plugin.getConfig().getStringList("cmdForWiner")){
					 // reward for the winner
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmdWinner.replace("{player}",winner.getName()));
				}
			}
			
			// check if is enabled vault
			if (plugin.getConfig().getBoolean("enableVault")) {
				// Index 7 of the arena settings is the money reward.
				OneShot.economy.depositPlayer(winner, CommandHandler.ARENAS.get(arena).get(7));
				winner.sendMessage(ChatColor.translateAlternateColorCodes('&', (Messages.nameOfPlugin + " " + Messages.addedMoneyReward.replace("{currBalance}",plugin.getConfig().getString("currencyChar")).replace("{money}", CommandHandler.ARENAS.get(arena).get(7)+""))));
			}
            return winner.getName();
		}else{
			return null;
		}
		
	}

	// leave from game and reset lobby
	protected void leaveGame(final String arena) {
		// Same teardown as after a normal end, also delayed by 100 ticks, but it announces no
		// winner.
		new BukkitRunnable() {
			@Override
			public void run() {
				// remove them from CommandHandler.PLAYERSINGAME list and remove them from
				// arena map and remove players from arena
				Iterator<Player> iterator = CommandHandler.PLAYERSINGAME.iterator();
				
				while (iterator.hasNext()) {	
					Player player = iterator.next();
					if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
						// remove player from CommandHandler.PLAYERSINGAME
						iterator.remove();
						// do all these stuff you need to do, when leaving game
						MultipleUses.leavePlayer(player, arena, false);
					}
				}
				// change the status of arena (starting/started)
				CommandHandler.ISARENASTARTED.put(arena, false);
				SB.ISSTATSINSB.remove(arena);
				WorkWithSign.updateSignStatusOfGame(arena, "WAITING");
				// when is done, update signs (num of players in game/lobby)
				WorkWithSign.updateSignNumOfPlayersInGame(arena);
			}
		}
		
		.runTaskLater(plugin, 100L);
	}
   
    
}
