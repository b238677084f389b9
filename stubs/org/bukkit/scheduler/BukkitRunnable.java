// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitScheduler scheduler;
	private int taskId;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		scheduler = plugin.getServer().getScheduler();
		taskId = scheduler.scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	/**
	 * Before scheduling this throws NullPointerException, where Bukkit throws
	 * IllegalStateException.
	 */
	public void cancel() {
		scheduler.cancelTask(taskId);
	}
}
