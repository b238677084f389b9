// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	private Location location;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		location.getWorld().entities.add(this);
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Just swaps the location; Bukkit's teleport returns whether it worked.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public void remove() {
		getWorld().entities.remove(this);
	}
}
