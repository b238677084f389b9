/*
 * Plays the kit game end to end in an in-process Server that loads and enables the main class
 * named in plugin.yml, then joins players, fires events, runs commands and ticks the scheduler,
 * checking the chat lines, items, effects and GameState that follow. Each test gets a new server,
 * but KitsList and Main keep static state, so start() clears it first. With a and b online the
 * countdown drops by one every 20 ticks, so 1200 ticks after lobby() mean the game is running.
 */
package me.jr.net;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.jr.net.inventory.Inv;
import me.jr.net.kits.KitType;
import me.jr.net.kits.KitsList;
import me.jr.net.listeners.Gamelistener;
import me.jr.net.runnables.GameLoop;
import me.jr.net.util.GameState;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
	Server server;

	/**
	 * Empties the static kit lists and kit map and lowers Main.canStart so nothing from an earlier
	 * test leaks in; Main.deleteDir on plugins runs before the server is built, so a config.yml
	 * found later comes from this enable.
	 */
	@BeforeEach
	void start() throws Exception {
		for (List<?> list : Arrays.asList(KitsList.players, KitsList.Items, KitsList.specs, KitsList.assassin,
				KitsList.assassindebuff, KitsList.thor)) {
			list.clear();
		}
		KitsList.kitname.clear();
		Main.canStart = false;
		Main.deleteDir(new File("plugins"));
		server = new Server();
	}

	/**
	 * One tick first lets GameLoop turn RESETTING into LOBBY; a login before that is refused, as
	 * loginGateAndMotdFollowTheState shows.
	 */
	Player[] lobby(String... names) {
		server.tick(1);
		Player[] players = new Player[names.length];
		for (int i = 0; i < names.length; i++) {
			players[i] = server.join(names[i]);
		}
		return players;
	}

	<E extends Event> E fire(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	String last(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}

	@Test
	void startDeletesTheOldWorld() throws Exception {
		// The world folder exists because the server from start() made it, so level.dat can be
		// created; building another server must remove it.
		File marker = new File("world/level.dat");
		marker.createNewFile();
		new Server();
		assertFalse(marker.exists());
	}

	@Test
	void enableReadsConfigAndStartsTheLoops() {
		assertTrue(new File("plugins/KitGame/config.yml").exists());
		assertEquals(60, Main.timeinseconds);
		assertTrue(GameState.isState(GameState.RESETTING));
		server.tick(1);
		assertTrue(GameState.isState(GameState.LOBBY));
		assertEquals(3, server.getScheduler().tasks.size());
		server.shutdown();
		assertTrue(server.getScheduler().tasks.isEmpty());
	}

	@Test
	void lobbyJoinAndQuit() {
		Player a = lobby("a")[0];
		// c is made by hand instead of with server.join so it can start at (100, 100) holding an
		// egg; it goes straight into the online map and gets the join event without a login.
		Player c = new Player("c");
		c.teleport(new Location(server.world, 100, 64, 100));
		c.getInventory().addItem(new ItemStack(Material.EGG));
		server.players.put("c", c);
		assertEquals("", fire(new PlayerJoinEvent(c, "c joined the game")).getJoinMessage());
		assertEquals(Arrays.asList("a", "c"), KitsList.players);
		assertEquals(20.0, c.health);
		assertNull(c.getInventory().getItem(0));
		assertSame(GameLoop.timerBoard, c.scoreboard);
		assertEquals(0, c.getLocation().getBlockX());
		assertEquals("", fire(new PlayerQuitEvent(a, "a left the game")).getQuitMessage());
		assertFalse(KitsList.players.contains("a"));
	}

	@Test
	void loginGateAndMotdFollowTheState() {
		// Before any tick the state is RESETTING, so the login is refused: the kick text reaches
		// the player, who never enters the online map.
		Player early = server.join("early");
		assertTrue(last(early).endsWith("Game is resetting!"));
		assertFalse(server.players.containsKey("early"));
		lobby("a", "b");
		assertTrue(server.players.containsKey("a"));
		assertEquals("\u00a76Game currently in lobby.", fire(new ServerListPingEvent("motd")).getMotd());
		// 1200 ticks run the countdown from 60 to 0 with a and b online, so the state is IN_GAME
		// and a new login gets the in-progress text.
		server.tick(1200);
		assertTrue(last(server.join("late")).endsWith("Game in progress!"));
		assertEquals("\u00a76Game currently in progress.", fire(new ServerListPingEvent("motd")).getMotd());
	}

	@Test
	void kitCommandOpensTheMenu() {
		Player a = lobby("a")[0];
		// Only kits whose kit.* permission is held get a slot, filled from slot 9: Thor at 9, Fizz
		// at 10, and slot 11 stays empty.
		a.permissions.addAll(Arrays.asList("kit.thor", "kit.fizz"));
		a.performCommand("KITS");
		assertSame(Inv.inv, a.openedInventory);
		assertEquals(Material.STAINED_GLASS_PANE, Inv.inv.getItem(8).getType());
		assertTrue(Inv.inv.getItem(4).getItemMeta().getDisplayName().contains("Random Kit"));
		assertTrue(Inv.inv.getItem(9).getItemMeta().getDisplayName().contains("Thor"));
		assertTrue(Inv.inv.getItem(10).getItemMeta().getDisplayName().contains("Fizz"));
		assertNull(Inv.inv.getItem(11));
		StringBuilder console = new StringBuilder();
		server.dispatchCommand(console::append, "kit");
		assertEquals("\u00a7cOnly players can do that!", console.toString());
	}

	@Test
	void eachKitCanBePickedFromTheMenu() {
		Player a = lobby("a")[0];
		a.permissions.addAll(Arrays.asList("kit.assassin", "kit.thor", "kit.mobtamer", "kit.enchanter", "kit.ender", "kit.fizz"));
		KitType[] kits = {KitType.Assassin, KitType.Thor, KitType.MobTamer, KitType.Enchanter, KitType.Ender, KitType.Fizz};
		for (int i = 0; i < kits.length; i++) {
			a.performCommand("kit");
			// A pick cancels the click, sets the kit, confirms in chat and closes the menu, so
			// each pass opens it again with /kit.
			assertTrue(server.click(a, 9 + i).isCancelled());
			assertEquals(kits[i], KitsList.getKit(a));
			assertEquals("\u00a7aYou are now a " + kits[i] + ".", last(a));
			assertNull(a.openedInventory);
		}
	}

	@Test
	void menuIgnoresGlassAirAndOutsideClicks() {
		Player a = lobby("a")[0];
		a.performCommand("kit");
		for (int slot : new int[] {0, 30, -1}) {
			assertTrue(server.click(a, slot).isCancelled());
			assertSame(Inv.inv, a.openedInventory);
			assertEquals(KitType.None, KitsList.getKit(a));
		}
	}

	@Test
	void randomKitSpinPicksAKit() {
		Player a = lobby("a")[0];
		for (int i = 0; i < 7; i++) {
			a.performCommand("kit");
		}
		server.click(a, 4);
		server.tick(25);
		assertTrue(a.openedInventory.getName().endsWith("Random Kit"));
		KitType kit = KitsList.getKit(a);
		assertNotEquals(KitType.None, kit);
		assertEquals("\u00a7aYou are now a " + kit + ".", last(a));
	}

	@Test
	void countdownStartsTheGame() {
		Player a = lobby("a", "b")[0];
		a.performCommand("thor");
		// Worked timing: lobby() spent one tick turning RESETTING into LOBBY, then the count falls
		// by one per 20 ticks, so 1180 ticks take it from 60 to 1 and the next 20 reach 0 and
		// start the game.
		server.tick(1180);
		assertEquals("\u00a76Starting in 1", GameLoop.timerBoard.getObjective(DisplaySlot.SIDEBAR).getDisplayName());
		assertTrue(GameState.isState(GameState.LOBBY));
		server.tick(20);
		assertTrue(GameState.isState(GameState.IN_GAME));
		assertTrue(Gamelistener.start);
		assertEquals(Material.WOOD_AXE, a.getInventory().getItem(0).getType());
		assertEquals(Material.COMPASS, a.getInventory().getItem(1).getType());
		assertNull(a.getInventory().getItem(2));
		assertEquals("\u00a7aThe game has started!", last(a));
	}

	@Test
	void lobbyProtectionEndsWithTheGame() {
		Player a = lobby("a", "b")[0];
		// The same six events are fired in the lobby, where each must be cancelled, and again
		// after 1200 ticks start the game, where none may be.
		for (boolean started : new boolean[] {false, true}) {
			Event[] events = {new PlayerPickupItemEvent(a), new EntityDamageEvent(a, DamageCause.ENTITY_ATTACK, 2),
					new EntityExplodeEvent(), new BlockBreakEvent(), new FoodLevelChangeEvent(),
					new PlayerInteractEvent(a, Action.RIGHT_CLICK_AIR, null)};
			for (Event event : events) {
				assertEquals(!started, fire(event).isCancelled(), event.getClass().getSimpleName());
			}
			server.tick(1200);
		}
	}

	@Test
	void kitAbilities() {
		Player[] players = lobby("a", "b");
		Player a = players[0];
		Player b = players[1];
		server.tick(1200);
		World world = server.world;

		KitsList.kitname.put("a", KitType.Assassin);
		a.getInventory().setItem(0, new ItemStack(Material.REDSTONE));
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_AIR, null));
		// With Strength at amplifier 2 active, a 2-damage ENTITY_ATTACK event for a comes back as
		// 6.
		assertEquals(2, a.effects.get(PotionEffectType.INCREASE_DAMAGE).getAmplifier());
		assertEquals(6.0, fire(new EntityDamageEvent(a, DamageCause.ENTITY_ATTACK, 2)).getDamage());

		KitsList.kitname.put("a", KitType.Thor);
		a.getInventory().setItem(0, new ItemStack(Material.WOOD_AXE));
		// The strike goes to the top of the column, not the clicked y 10: unset blocks below y 64
		// read as grass, so netherrack replaces y 63, fire sits at y 64 and one lightning is
		// recorded.
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(5, 10, 5)));
		assertEquals(Material.NETHERRACK, world.getBlockAt(5, 63, 5).getType());
		assertEquals(Material.FIRE, world.getBlockAt(5, 64, 5).getType());
		assertEquals(1, world.lightning.size());
		assertTrue(fire(new EntityDamageEvent(a, DamageCause.LIGHTNING, 5)).isCancelled());

		KitsList.kitname.put("a", KitType.MobTamer);
		LivingEntity pig = new LivingEntity(EntityType.PIG, new Location(world, 3, 64, 3));
		// An egg from a hits the pig, which is removed and dropped as a spawn egg with durability
		// 90, the pig's type id.
		fire(new EntityDamageByEntityEvent(new Egg(a.getLocation(), a), pig, DamageCause.PROJECTILE, 0));
		assertEquals(Material.MONSTER_EGG, world.drops.get(0).getType());
		assertEquals(90, world.drops.get(0).getDurability());
		assertFalse(world.entities.contains(pig));
		assertEquals("\u00a7aYou have succesfully captured a pig!", last(a));

		KitsList.kitname.put("a", KitType.Enchanter);
		a.getInventory().setItem(0, new ItemStack(Material.ENCHANTED_BOOK));
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_AIR, null));
		assertNotNull(a.openedInventory);

		KitsList.kitname.put("a", KitType.Ender);
		for (int hit = 0; hit < 100 && !b.effects.containsKey(PotionEffectType.BLINDNESS); hit++) {
			fire(new EntityDamageByEntityEvent(a, b, DamageCause.ENTITY_ATTACK, 1));
		}
		assertTrue(b.effects.containsKey(PotionEffectType.BLINDNESS));

		KitsList.kitname.put("b", KitType.Fizz);
		b.getLocation().getBlock().setType(Material.WATER);
		fire(new PlayerMoveEvent(b));
		assertTrue(b.effects.containsKey(PotionEffectType.SPEED));
	}

	@Test
	void abilityCooldowns() {
		Player a = lobby("a", "b")[0];
		server.tick(1200);
		KitsList.kitname.put("a", KitType.Assassin);
		a.getInventory().setItem(0, new ItemStack(Material.REDSTONE));
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_AIR, null));
		// 80 ticks after activation the boost is over, so 2 damage stays 2, yet the ability is
		// still cooling down and a second use is refused.
		server.tick(80);
		assertEquals(2.0, fire(new EntityDamageEvent(a, DamageCause.ENTITY_ATTACK, 2)).getDamage());
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_AIR, null));
		assertEquals("\u00a7cYou cannot use that yet!", last(a));
		// At 80 + 220 = 300 ticks after the first use the cooldown is over and the last line is
		// the recharge notice.
		server.tick(220);
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_AIR, null));
		assertEquals("\u00a7aYour ability is now recharged!", last(a));

		KitsList.kitname.put("a", KitType.Thor);
		a.getInventory().setItem(0, new ItemStack(Material.WOOD_AXE));
		Block block = server.world.getBlockAt(1, 63, 1);
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_BLOCK, block));
		// The immediate second click hits the cooldown, so one strike is recorded; after 80 more
		// ticks a third click strikes again.
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_BLOCK, block));
		assertEquals(1, server.world.lightning.size());
		server.tick(80);
		fire(new PlayerInteractEvent(a, Action.RIGHT_CLICK_BLOCK, block));
		assertEquals(2, server.world.lightning.size());
	}

	@Test
	void compassTracksTheNearestPlayer() {
		Player[] players = lobby("a", "b", "c");
		// a stays at spawn (0, 64, 0), so b is the square root of 30 squared plus 40 squared, 50
		// blocks away, and c is 300 away; b is tracked.
		players[1].teleport(new Location(server.world, 30, 64, 40));
		players[2].teleport(new Location(server.world, 300, 64, 0));
		players[0].getInventory().setItem(0, new ItemStack(Material.COMPASS));
		fire(new PlayerInteractEvent(players[0], Action.RIGHT_CLICK_AIR, null));
		assertSame(players[1].getLocation(), players[0].compassTarget);
		assertEquals("Tracking: b   Distance: 50.0", org.bukkit.ChatColor.stripColor(last(players[0])));
		fire(new PlayerQuitEvent(players[1], ""));
		fire(new PlayerQuitEvent(players[2], ""));
		fire(new PlayerInteractEvent(players[0], Action.RIGHT_CLICK_AIR, null));
		assertTrue(last(players[0]).contains("Nobody in range"));
	}

	@Test
	void worldBorderWarnsThenSendsBack() {
		Player a = lobby("a")[0];
		// Each pair is a z to stand on and the message total expected 40 ticks later; isOutside is
		// a strict >, so 490 is inside the warning border, 491 and 500 each earn a warning, and
		// only 501, past the stop border, sends a back to spawn.
		int[][] steps = {{490, 0}, {491, 1}, {500, 2}, {501, 3}};
		for (int[] step : steps) {
			a.teleport(new Location(server.world, 0, 64, step[0]));
			server.tick(40);
			assertEquals(step[1], a.messages.size());
		}
		assertTrue(last(a).contains("sent back to spawn"));
		assertEquals(0, a.getLocation().getBlockZ());
	}

	@Test
	void deathKicksAndTheLastPlayerWins() {
		Player[] players = lobby("a", "b");
		server.tick(1200);
		// Dying kicks b with the death message as kick text and takes b off the server, but the
		// game stays IN_GAME until GameLoop next runs.
		fire(new PlayerDeathEvent(players[1], "b was slain by a"));
		assertEquals("\u00a7cb was slain by a", last(players[1]));
		assertFalse(server.players.containsKey("b"));
		assertTrue(GameState.isState(GameState.IN_GAME));
		// Within 20 ticks that run finds one player left, announces a, sets RESETTING and shuts
		// down, so server.running turns false.
		server.tick(20);
		assertEquals("\u00a76a has won the game!", last(players[0]));
		assertTrue(GameState.isState(GameState.RESETTING));
		assertFalse(server.running);
	}

	@Test
	void adminJoiningDuringTheGameSpectates() {
		lobby("a", "b");
		server.tick(1200);
		Player admin = new Player("admin");
		admin.permissions.add("admin.join");
		fire(new PlayerJoinEvent(admin, "admin joined the game"));
		assertEquals("\u00a7aYou are now spectating.", admin.messages.get(0));
		assertTrue(KitsList.specs.contains("admin"));
		assertFalse(KitsList.players.contains("admin"));
	}
}
