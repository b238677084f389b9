// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public final Inventory inventory = new Inventory(36, "Inventory");
	public int heldSlot;
	public Inventory openedInventory;
	public final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	public double health;
	public int foodLevel;
	public Scoreboard scoreboard;
	public Location compassTarget;

	public Player(String name) {
		super(EntityType.PLAYER, Bukkit.getServer().getWorld("world").getSpawnLocation());
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the line in messages instead of sending it.
	 */
	public void sendMessage(String message) {
		messages.add(message);
	}

	/**
	 * Only listed entries count; in Bukkit an op also holds undeclared permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public void openInventory(Inventory inventory) {
		openedInventory = inventory;
	}

	public void closeInventory() {
		openedInventory = null;
	}

	/**
	 * Ignores both arguments and opens a plain two-slot inventory.
	 */
	public void openEnchanting(Location location, boolean force) {
		openedInventory = new Inventory(2, "Enchanting");
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setCompassTarget(Location compassTarget) {
		this.compassTarget = compassTarget;
	}

	public void performCommand(String command) {
		Bukkit.getServer().dispatchCommand(this, command);
	}

	/**
	 * Kicks even when the kick event is cancelled, which stops a Bukkit kick.
	 */
	public void kickPlayer(String message) {
		messages.add(message);
		Bukkit.getPluginManager().callEvent(new PlayerKickEvent(this));
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(this, name + " left the game"));
		Bukkit.getServer().players.remove(name);
	}

	/**
	 * Plays nothing.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void updateInventory() {
	}
}
