// Stand-in for the Bukkit server API.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	public final Map<String, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Location> lightning = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public World(String name) {
		this.name = name;
		new File(name).mkdirs();
	}

	public String getName() {
		return name;
	}

	/**
	 * Spawn is fixed at (0, 64, 0).
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public int getHighestBlockYAt(int x, int z) {
		int y = 256;
		while (y > 0 && getBlockAt(x, y - 1, z).getType() == Material.AIR) {
			y--;
		}
		return y;
	}

	/**
	 * Only records the location; Bukkit spawns a strike and returns it.
	 */
	public void strikeLightning(Location location) {
		lightning.add(location);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item);
	}
}
