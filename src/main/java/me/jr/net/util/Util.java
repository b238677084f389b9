/*
 * Static helpers for logging, finding the spawn of the world named world, resetting a player's
 * health, food and inventory, and finding the nearest player still listed.
 */
package me.jr.net.util;

import me.jr.net.Main;
import me.jr.net.kits.KitsList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Util {

	public static void loginfo() {
		Main.log.info("Kit game is enabling.");
	}

	public static Location getSpawn() {
		return Bukkit.getServer().getWorld("world").getSpawnLocation();
	}

	public static int getSpawnX() {
		return getSpawn().getBlockX();
	}

	public static int getSpawnZ() {
		return getSpawn().getBlockZ();
	}

	public static void refreshplayer(Player p) {
		p.setHealth(20.0);
		p.setFoodLevel(20);
		p.getInventory().clear();
	}

	/**
	 * The nearest other online player still in the game and in the same world, or null.
	 */
	public static Player getNearestPlayer(Player p) {
		Player nearest = null;
		for (Player other : Bukkit.getServer().getOnlinePlayers()) {
			// Candidates must be other players named in KitsList.players and in p's world, which
			// keeps distance off cross-world pairs; on a tie the earlier one stays, as only a
			// strictly smaller distance replaces it.
			if (other != p && KitsList.players.contains(other.getName()) && other.getWorld() == p.getWorld()
					&& (nearest == null || other.getLocation().distance(p.getLocation()) < nearest.getLocation().distance(p.getLocation()))) {
				nearest = other;
			}
		}
		return nearest;
	}
}
