// Stand-in for the Bukkit server API: the server's start, which loads the plug-in and plays one lobby through.
package org.bukkit;

import me.jr.net.Main;
import me.jr.net.util.GameState;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Start {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.tick(1);
		Player alice = server.join("Alice", "kit.thor", "kit.fizz");
		Player bob = server.join("Bob");
		alice.performCommand("kit");
		server.click(alice, 9);
		server.tick(20 * Main.timeinseconds);
		for (Player player : new Player[] {alice, bob}) {
			System.out.println(player.getName() + "'s messages:");
			for (String message : player.messages) {
				System.out.println("  " + ChatColor.stripColor(message));
			}
			System.out.print(player.getName() + "'s inventory:");
			for (int slot = 0; slot < 36; slot++) {
				ItemStack item = player.getInventory().getItem(slot);
				if (item != null) {
					System.out.print(" " + item.getAmount() + " " + item.getType());
				}
			}
			System.out.println();
		}
		for (GameState state : GameState.values()) {
			if (GameState.isState(state)) {
				System.out.println("Game state: " + state);
			}
		}
	}
}
