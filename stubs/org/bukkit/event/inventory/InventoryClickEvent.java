// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory inventory;
	private final ItemStack currentItem;
	private final InventoryType.SlotType slotType;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem, InventoryType.SlotType slotType) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.currentItem = currentItem;
		this.slotType = slotType;
	}

	/**
	 * Returns Player here, while Bukkit declares HumanEntity, so real handlers must cast.
	 */
	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}
}
