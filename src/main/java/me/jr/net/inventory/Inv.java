/*
 * Turns clicks in a shared 36-slot "Your kits" menu into a kit choice. Every click in an inventory
 * with the same title is cancelled, so the menu's items can never be taken out. The clicked item's
 * display name picks a KitType, which is stored in KitsList.kitname under the player's name.
 * "Random Kit" instead clears the entry and hands the player to Main.randomkit.
 */
package me.jr.net.inventory;

import me.jr.net.Main;
import me.jr.net.kits.KitType;
import me.jr.net.kits.KitsList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Inv implements Listener {

	/**
	 * Nine columns times four rows gives 36 slots, and there is no holder; one static instance is
	 * shared by every player who opens it.
	 */
	public static Inventory inv = Bukkit.getServer().createInventory(null, 9*4, ChatColor.GOLD+""+ChatColor.BOLD+"Your kits");
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		// The menu is recognised by its title, compared without case, so any other inventory that
		// has the same title is handled as this menu too.
		if(e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			// Cancelling comes before the empty, air and outside checks, so even those clicks
			// cannot move items.
			e.setCancelled(true);
			if(e.getCurrentItem() != null) {
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
			if(e.getCurrentItem().getItemMeta().hasDisplayName()) {
			if(e.getSlotType() == InventoryType.SlotType.OUTSIDE) return;
				
			// The name checks are separate ifs rather than else-ifs, so a name containing several
			// keywords runs each matching branch and the last put decides the kit.
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Assassin")) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				KitsList.kitname.remove(player.getName());
				KitsList.kitname.put(player.getName(), KitType.Assassin);
				player.sendMessage(ChatColor.GREEN+"You are now a Assassin.");
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Fizz")) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				KitsList.kitname.remove(player.getName());
				KitsList.kitname.put(player.getName(), KitType.Fizz);
				player.sendMessage(ChatColor.GREEN+"You are now a Fizz.");
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Thor")) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				KitsList.kitname.remove(player.getName());
				KitsList.kitname.put(player.getName(), KitType.Thor);
				player.sendMessage(ChatColor.GREEN+"You are now a Thor.");
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("MobTamer")) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				KitsList.kitname.remove(player.getName());
				KitsList.kitname.put(player.getName(), KitType.MobTamer);
				player.sendMessage(ChatColor.GREEN+"You are now a MobTamer.");
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Enchanter")) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				KitsList.kitname.remove(player.getName());
				KitsList.kitname.put(player.getName(), KitType.Enchanter);
				player.sendMessage(ChatColor.GREEN+"You are now a Enchanter.");
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Ender")) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				KitsList.kitname.remove(player.getName());
				KitsList.kitname.put(player.getName(), KitType.Ender);
				player.sendMessage(ChatColor.GREEN+"You are now a Ender.");
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Random Kit")) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				// Removing the entry makes KitsList.getKit report None unless Main.randomkit
				// stores a new kit.
				KitsList.kitname.remove(player.getName());
				Main.randomkit(player);
			}
			}
		}
		}
	}
}
