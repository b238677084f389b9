// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Egg extends Entity {
	private final Entity shooter;

	public Egg(Location location, Entity shooter) {
		super(EntityType.EGG, location);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
