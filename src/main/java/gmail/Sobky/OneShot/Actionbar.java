package gmail.Sobky.OneShot;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** The titles and sounds that the timers send to players. */
public class Actionbar {

	public void playSound(Player player) {
		player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
	}

	/* Puts value in place of the placeholder in both titles, then sends them */
	public void sendTitles(Player player, String title, String subTitle, String placeholder, String value) {
		sendTitlesWithoutReplacing(player, title.replace(placeholder, value), subTitle.replace(placeholder, value));
	}

	public void sendTitlesWithoutReplacing(Player player, String title, String subTitle) {
		player.sendTitle(ChatColor.translateAlternateColorCodes('&', title),
				ChatColor.translateAlternateColorCodes('&', subTitle), 10, 70, 20);
	}
}
