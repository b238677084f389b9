// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	private String key() {
		return x + "," + y + "," + z;
	}

	/**
	 * Unset blocks read as grass below y 64 and air above.
	 */
	public Material getType() {
		Material type = world.blocks.get(key());
		return type != null ? type : y < 64 ? Material.GRASS : Material.AIR;
	}

	public void setType(Material type) {
		world.blocks.put(key(), type);
	}
}
