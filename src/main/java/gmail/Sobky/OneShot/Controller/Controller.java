package gmail.Sobky.OneShot.Controller;

import gmail.Sobky.OneShot.Commands.CommandHandler;

import org.bukkit.entity.Player;

/**
 * Every player in PLAYERSINGAME needs an entry in PLAYERSANDTHEIRARENA, or get returns null and
 * equals throws. The arena name must match exactly.
 */
public class Controller {
	public static int sumOfPlayersInArena(String arena) {

		int sum = 0;

		for (Player player : CommandHandler.PLAYERSINGAME) {
			if (CommandHandler.PLAYERSANDTHEIRARENA.get(player).equals(arena)) {
				sum++;
			}
		}
		return sum;
	}

	/**
	 * Returns 0 for text that is not a number or is out of int range, so "0" and bad input give
	 * the same result.
	 */
	public static int parseInt(String arg) {
		try {
			return Integer.parseInt(arg);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isInt(String arg) {
		try {
			Integer.parseInt(arg);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Example: 125 gives "2:05". Seconds are padded to two digits and minutes are not.
	 */
	public static String parseTime(int timeInSeconds) {
		String timeInMinutes = "{m}:{s}";
		String minutes = String.valueOf(timeInSeconds / 60);
		String seconds = String.valueOf(timeInSeconds - (parseInt(minutes) * 60));
		if (parseInt(seconds) < 10)
			seconds = "0" + seconds;
		return timeInMinutes.replace("{m}", minutes).replace("{s}", seconds);
	}

}
