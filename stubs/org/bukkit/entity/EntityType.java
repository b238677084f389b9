// Stand-in for the Bukkit server API.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(-1), EGG(7), PIG(90);

	private final int typeId;

	EntityType(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getName() {
		return name();
	}
}
