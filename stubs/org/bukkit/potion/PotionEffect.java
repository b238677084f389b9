// Stand-in for the Bukkit server API.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	/**
	 * Unlike Bukkit, duration has no getter here.
	 */
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getAmplifier() {
		return amplifier;
	}
}
