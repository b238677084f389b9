/*
 * Advances the match one step per run through the phases in GameState: RESETTING becomes LOBBY,
 * and in LOBBY, while Main.canStart is set, it lowers Main.timeinseconds by one and shows it on
 * the sidebar. At zero or below it switches to IN_GAME, raises Gamelistener.start, gives every
 * name in KitsList.players its kit and, if Main.givecompass is set, a compass. In game, once one
 * or no names remain, it announces them, sets RESETTING and shuts the server down. setScoreboard
 * must run before the first countdown step, since showTime writes to timerBoard.
 */
package me.jr.net.runnables;

import me.jr.net.Main;
import me.jr.net.kits.KitsList;
import me.jr.net.listeners.Gamelistener;
import me.jr.net.util.GameState;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class GameLoop implements Runnable {
	public static Scoreboard timerBoard;

	public Main plugin;

	public GameLoop(Main instance) {
		this.plugin = instance;
	}

	/**
	 * The lobby countdown is shown as the title of timerBoard's sidebar.
	 */
	public static void setScoreboard() {
		timerBoard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		Objective timer = timerBoard.registerNewObjective("timer", "dummy");
		timer.setDisplaySlot(DisplaySlot.SIDEBAR);
		showTime();
	}

	private static void showTime() {
		timerBoard.getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.GOLD + "Starting in " + Main.timeinseconds);
	}

	public void run() {
		if (GameState.isState(GameState.RESETTING)) {
			GameState.setGameState(GameState.LOBBY);
		} else if (GameState.isState(GameState.LOBBY) && Main.canStart) {
			Main.timeinseconds--;
			showTime();
			if (Main.timeinseconds <= 0) {
				GameState.setGameState(GameState.IN_GAME);
				Gamelistener.start = true;
				for (String name : KitsList.players) {
					Player p = plugin.getServer().getPlayerExact(name);
					KitsList.giveKits(p);
					if (Main.givecompass) {
						p.getInventory().addItem(new ItemStack(Material.COMPASS));
					}
				}
				plugin.getServer().broadcastMessage(ChatColor.GREEN + "The game has started!");
			}
		} else if (GameState.isState(GameState.IN_GAME) && KitsList.players.size() <= 1) {
			// An empty list announces no winner but still resets and shuts down.
			for (String winner : KitsList.players) {
				plugin.getServer().broadcastMessage(ChatColor.GOLD + winner + " has won the game!");
			}
			GameState.setGameState(GameState.RESETTING);
			plugin.getServer().shutdown();
		}
	}
}
