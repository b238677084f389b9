/*
 * Builds two item stacks, a fresh one per call: a plain stained glass pane, and a nether star
 * whose display name is Random Kit in gold.
 */
package me.jr.net.util;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Itemstack {

	public static ItemStack Glass() {
		return new ItemStack(Material.STAINED_GLASS_PANE);
	}

	public static ItemStack RandomSelector() {
		ItemStack selector = new ItemStack(Material.NETHER_STAR);
		ItemMeta meta = selector.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Random Kit");
		selector.setItemMeta(meta);
		return selector;
	}
}
