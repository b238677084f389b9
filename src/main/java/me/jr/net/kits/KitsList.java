/*
 * Static shared state for the kit game, used by the listeners. It holds player-name lists for
 * participants, ability cooldowns and the damage debuff, plus a name-to-KitType map. getKit reads
 * that map and falls back to None, and giveKits hands out starting items.
 */
package me.jr.net.kits;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitsList {

	
	/**
	 * Names of players still in the game; Gamelistener removes a name on death, kick or in-game
	 * quit.
	 */
	public static ArrayList<String> players = new ArrayList<String>();
	public static ArrayList<ItemStack> Items = new ArrayList<ItemStack>();
	public static ArrayList<String> specs = new ArrayList<String>();
	/**
	 * assassin and thor act as cooldown gates and assassindebuff marks the tripled-damage window;
	 * KitsListener adds names to them and removes names through delayed tasks.
	 */
	public static ArrayList<String> assassin = new ArrayList<String>();
	public static ArrayList<String> worm = new ArrayList<String>();
	public static ArrayList<String> assassindebuff = new ArrayList<String>();
	public static ArrayList<String> thor = new ArrayList<String>();
	/**
	 * Keyed by player name and filled by menu clicks in Inv.
	 */
	public static HashMap<String,KitType> kitname = new HashMap<String,KitType>();
	
	public static KitType getKit(Player p) {
		if(kitname.containsKey(p.getName())) {
			return kitname.get(p.getName());
		}else{
			return KitType.None;
		}
	}
	
	/**
	 * Only Assassin, Thor, MobTamer and Enchanter get items; other kits, and players with no entry
	 * (get returns null), receive nothing.
	 */
	public static void giveKits(Player p) {
		if(kitname.get(p.getName()) == KitType.Assassin) {
			p.getInventory().addItem(new ItemStack(Material.REDSTONE, 5));
		}
		if(kitname.get(p.getName()) == KitType.Thor) {
			p.getInventory().addItem(new ItemStack(Material.WOOD_AXE, 1));
		}
		if(kitname.get(p.getName()) == KitType.MobTamer) {
			p.getInventory().addItem(new ItemStack(Material.EGG, 5));
		}
		if(kitname.get(p.getName()) == KitType.Enchanter) {
			p.getInventory().addItem(new ItemStack(Material.ENCHANTED_BOOK, 1));
		}
	}
}
