// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

public class InventoryType {
	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
