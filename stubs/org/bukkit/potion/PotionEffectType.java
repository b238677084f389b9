// Stand-in for the Bukkit server API.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, INCREASE_DAMAGE, BLINDNESS
}
