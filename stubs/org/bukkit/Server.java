// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	public final Map<String, Object> description;
	public final Map<String, Command> commands = new HashMap<>();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final JavaPlugin plugin;
	public World world;
	public boolean running = true;

	@SuppressWarnings("unchecked")
	public Server() throws ReflectiveOperationException {
		// Overwrites the shared server on every construction, where Bukkit.setServer throws once
		// one is set.
		Bukkit.server = this;
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Command command = new Command(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", Arrays.asList())) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onLoad();
		world = new World("world");
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	/**
	 * Ignores the owner and accepts any size; Bukkit keeps the owner as holder and rejects chest
	 * sizes not a multiple of nine.
	 */
	public Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	public World getWorld(String name) {
		return world != null && world.getName().equals(name) ? world : null;
	}

	/**
	 * Drops the world whatever the save flag or players in it; Bukkit saves when asked and refuses
	 * while players remain there.
	 */
	public void unloadWorld(String name, boolean save) {
		if (getWorld(name) != null) {
			world = null;
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name);
		player.permissions.addAll(Arrays.asList(permissions));
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			player.sendMessage(login.getKickMessage());
			return player;
		}
		players.put(name, player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(join);
		if (!join.getJoinMessage().isEmpty()) {
			broadcastMessage(join.getJoinMessage());
		}
		return player;
	}

	public InventoryClickEvent click(Player player, int slot) {
		ItemStack item = slot < 0 ? null : player.openedInventory.getItem(slot);
		if (slot >= 0 && item == null) {
			item = new ItemStack(Material.AIR);
		}
		InventoryClickEvent click = new InventoryClickEvent(player, player.openedInventory, item, slot < 0 ? SlotType.OUTSIDE : SlotType.CONTAINER);
		pluginManager.callEvent(click);
		return click;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks && running; i++) {
			scheduler.tick();
		}
	}

	public void shutdown() {
		plugin.onDisable();
		running = false;
	}
}
