package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;

/** Stand-in for Vault's Economy: balances kept in memory, in the place of an economy plugin; not the real Vault. */
public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public void depositPlayer(OfflinePlayer player, double amount) {
		double balance = balances.merge(player.getName(), amount, Double::sum);
		Server.print("economy: " + amount + " to " + player.getName() + ", balance " + balance);
	}
}
