package gmail.Sobky.OneShot.Listeners;

import gmail.Sobky.OneShot.MultipleUses;
import gmail.Sobky.OneShot.Commands.CommandHandler;
import gmail.Sobky.OneShot.Messages.Messages;
import gmail.Sobky.OneShot.ScoreBoard.SB;
import gmail.Sobky.OneShot.Teleports.TeleportToGameSpawn;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * One arrow kills: players in a game take no damage, and an arrow from a player of the same arena
 * counts as a kill while shooting is allowed there.
 */
public class GameListener implements Listener {
	public static HashMap<Player, Integer> KILLS = new HashMap<>();
	public static HashMap<Player, Integer> DEATHS = new HashMap<>();
	/* "ISSHOOTINGALLOWED" stores if kills count in the arena: from the game's start to its end */
	public static HashMap<String, Boolean> ISSHOOTINGALLOWED = new HashMap<>();

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		if (!CommandHandler.PLAYERSINGAME.contains(event.getEntity())) {
			return;
		}
		event.setCancelled(true);
		Player victim = (Player) event.getEntity();
		String arena = CommandHandler.PLAYERSANDTHEIRARENA.get(victim);
		// An arena has no entry before its first game starts, and shooting is not allowed there.
		if (event.getDamager() instanceof Arrow arrow && arrow.getShooter() instanceof Player attacker
				&& arena.equals(CommandHandler.PLAYERSANDTHEIRARENA.get(attacker))
				&& Boolean.TRUE.equals(ISSHOOTINGALLOWED.get(arena))) {
			KILLS.put(attacker, KILLS.get(attacker) + 1);
			DEATHS.put(victim, DEATHS.get(victim) + 1);
			SB.updateGameScoreBoardBody(attacker, arena);
			TeleportToGameSpawn.teleportToGameSpawn(victim, arena);
			// Index 6 is the arrows given for a kill.
			attacker.getInventory().addItem(new ItemStack(Material.ARROW, CommandHandler.ARENAS.get(arena).get(6)));
			MultipleUses.sendMessage(attacker, Messages.killedPlayer.replace("{player}", victim.getName()));
			MultipleUses.sendMessage(victim, Messages.killedBy.replace("{player}", attacker.getName()));
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		if (CommandHandler.PLAYERSINGAME.contains(event.getPlayer())) {
			MultipleUses.leavePlayer(event.getPlayer(),
					CommandHandler.PLAYERSANDTHEIRARENA.get(event.getPlayer()), true);
		}
	}
}
