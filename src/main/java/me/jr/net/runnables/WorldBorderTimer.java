/*
 * On each run checks every online player against the STOP and WARN borders in Main.BORDERS,
 * teleporting them to spawn or warning them.
 */
package me.jr.net.runnables;

import me.jr.net.Main;
import me.jr.net.border.BorderType;
import me.jr.net.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class WorldBorderTimer implements Runnable {
	public Main plugin;

	public WorldBorderTimer(Main instance) {
		this.plugin = instance;
	}

	public void run() {
		for (Player p : plugin.getServer().getOnlinePlayers()) {
			// STOP is tested first, so a player past both borders is only sent back, not also
			// warned.
			if (Main.BORDERS.get(BorderType.STOP).isOutside(p.getLocation())) {
				p.teleport(Util.getSpawn());
				p.sendMessage(ChatColor.RED + "You went past the world border and were sent back to spawn.");
			} else if (Main.BORDERS.get(BorderType.WARN).isOutside(p.getLocation())) {
				p.sendMessage(ChatColor.YELLOW + "You are close to the world border!");
			}
		}
	}
}
