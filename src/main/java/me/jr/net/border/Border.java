package me.jr.net.border;

import org.bukkit.Location;

/**
 * A square of the given radius around (x, z).
 */
public class Border {
	private final int x;
	private final int z;
	private final int radius;

	public Border(int x, int z, int radius) {
		this.x = x;
		this.z = z;
		this.radius = radius;
	}

	public boolean isOutside(Location loc) {
		return Math.abs(loc.getBlockX() - x) > radius || Math.abs(loc.getBlockZ() - z) > radius;
	}
}
