/*
 * Runs a kit-based game's lifecycle: onLoad deletes the previous world folder and zeroes the
 * static counters. onEnable reads the border size, game time and compass flag from config,
 * registers the listeners and kit commands, and schedules the repeating GameLoop and
 * WorldBorderTimer tasks, whose ids onDisable later cancels. Joins and quits outside a running
 * game keep KitsList.players and the canStart flag in step, while joins mid-game only add
 * permitted admins as spectators. randomkit schedules its spin on the static plugin reference set
 * in onEnable and draws from KitsList.Items, which kit.organise fills.
 */
package me.jr.net;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

import me.jr.net.border.Border;
import me.jr.net.border.BorderType;
import me.jr.net.cmd.kit;
import me.jr.net.inventory.Inv;
import me.jr.net.kits.KitsList;
import me.jr.net.kits.KitsListener;
import me.jr.net.listeners.Gamelistener;
import me.jr.net.runnables.GameLoop;
import me.jr.net.runnables.WorldBorderTimer;
import me.jr.net.util.GameState;
import me.jr.net.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

    /**
     * Task id returned by the scheduler and kept so onDisable can cancel it; it is 0 until
     * onEnable schedules the task.
     */
    public static int gameloop = 0;

    public static int giveitems = 0;

    public static int worldtimer = 0;

    public static int timeinseconds;

    /**
     * Stays 0 in this class, so the canStart checks in the join and quit handlers pass for any
     * player count.
     */
    public static int minplayers = 0;

    public static boolean canStart;

    public static boolean givecompass;
    public static HashMap<BorderType, Border> BORDERS = new HashMap<BorderType, Border>();

    public static int worldborder;

    public static Main plugin;


    /**
     * Per-player position of the random-kit spin, keyed by player name; randomkit resets it to 0
     * and its timer advances it one slot per run.
     */
    public static Map<String, Integer> slot = new HashMap<String, Integer>();



    public static Logger log = Logger.getLogger("Minecraft");


    public void onLoad() {
        log.info("Deleting old world.");
        Bukkit.getServer().unloadWorld("world", true);
        deleteDir(new File("world"));
        // The counters and task ids are zeroed here, before onEnable overwrites the task ids and
        // reads timeinseconds from config.
        worldtimer = 0;
        gameloop = 0;
        giveitems = 0;
        timeinseconds = 0;
        minplayers = 0;
    }


    public void onEnable() {
        Util.loginfo();
        worldborder = getConfig().getInt("main.worldborder");
        // Both borders are centred on the spawn X/Z, and WARN uses a size 10 smaller than STOP;
        // for example, main.worldborder 500 gives STOP 500 and WARN 490.
        BORDERS.put(BorderType.STOP, new Border(Util.getSpawnX(), Util.getSpawnZ(), worldborder));
        BORDERS.put(BorderType.WARN, new Border(Util.getSpawnX(), Util.getSpawnZ(), worldborder - 10));
        timeinseconds = getConfig().getInt("main.time");
        givecompass = getConfig().getBoolean("main.givecompass");
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(this, this);
        pm.registerEvents(new Gamelistener(this), this);
        pm.registerEvents(new KitsListener(this), this);
        pm.registerEvents(new Inv(), this);
        getCommand("kit").setExecutor(new kit());
        // The random kit's pick is run as the kit's own command, e.g. /assassin.
        for (String name : new String[] {"assassin", "thor", "mobtamer", "enchanter", "ender", "fizz"}) {
            getCommand(name).setExecutor(new kit());
        }
        // Periods are in server ticks: GameLoop runs every 20 ticks (one second at 20 ticks per
        // second), a second GameLoop instance every 18000 ticks (15 minutes), and WorldBorderTimer
        // every 40 ticks (two seconds).
        gameloop = getServer().getScheduler().scheduleSyncRepeatingTask(this, new GameLoop(this), 0, 20);
        giveitems = getServer().getScheduler().scheduleSyncRepeatingTask(this, new GameLoop(this), 0, 18000);
        worldtimer = getServer().getScheduler().scheduleSyncRepeatingTask(this, new WorldBorderTimer(this), 0, 40);
        // randomkit schedules its spin on this static reference, so it must be set before any spin
        // starts.
        plugin = this;
        // The join handler only treats IN_GAME specially, so players who join while the state is
        // RESETTING are added as ordinary players.
        Gamelistener.start = false;
        GameState.setGameState(GameState.RESETTING);
        GameLoop.setScoreboard();
        saveDefaultConfig();

    }

    @Override
    public void onDisable() {
        getServer().getScheduler().cancelTask(gameloop);
        getServer().getScheduler().cancelTask(worldtimer);
        getServer().getScheduler().cancelTask(giveitems);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Mid-game joins never enter KitsList.players; only admin.join holders are recorded as
        // spectators, and the early return leaves the default join message.
        if (GameState.isState(GameState.IN_GAME)) {
            if (event.getPlayer().hasPermission("admin.join")) {
                event.getPlayer().sendMessage(ChatColor.GREEN + "You are now spectating.");
                KitsList.specs.add(event.getPlayer().getName());
            }
            return;
        }
        event.setJoinMessage("");
        KitsList.players.add(event.getPlayer().getName());
        // Recomputed from the current player count on each join and quit; with minplayers at 0
        // this is true for any count.
        canStart = KitsList.players.size() >= minplayers;
        event.getPlayer().setScoreboard(GameLoop.timerBoard);
        Util.refreshplayer(event.getPlayer());
        event.getPlayer().teleport(Util.getSpawn());
    }


    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        event.setQuitMessage("");
        // Removal runs in every game state, including for spectators whose names were never in
        // players.
        KitsList.players.remove(event.getPlayer().getName());
        canStart = KitsList.players.size() >= minplayers;
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete cannot
     * remove a non-empty directory; the boolean results are ignored, so failed deletions pass
     * silently.
     */
    public static void deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                deleteDir(new File(dir, children[i]));
            }
        }
        dir.delete();
    }


    /**
     * Shows a spinning random pick in a 36-slot inventory: each run places a random pool item at
     * the player's current slot, and on reaching lastslot it performs the pick as a command and
     * cancels. With six kits in KitsList.Items the slots go 0 to 6, which is seven runs. The pool
     * must be non-empty because nextInt(0) throws, and lastslot must stay below the 36 slots.
     */
    public static void randomkit(final Player p) {
        final Random kitselector = new Random();
        final int lastslot = KitsList.Items.size();
        slot.remove(p.getName());
        slot.put(p.getName(), 0);
        final Inventory inv = Bukkit.getServer().createInventory(p, 36, ChatColor.BLUE + "Random Kit");
        BukkitRunnable run = new BukkitRunnable() {
            public void run() {
                int size = KitsList.Items.size();
                int index = kitselector.nextInt(size);
                ItemStack randomItem = KitsList.Items.get(index);
                // The copy is placed in the inventory, so the pooled item itself is never put
                // there.
                ItemStack item = new ItemStack(randomItem);
                // lastslot is fixed to the pool size when the spin starts, so items added to the
                // pool mid-spin do not lengthen it.
                if (slot.get(p.getName()) == lastslot) {
                    // The final item goes at lastslot, and its colour-stripped display name, for
                    // example "Thor", is performed as the player's command, which kit.onCommand
                    // maps to a kit type.
                    inv.clear();
                    inv.setItem(slot.get(p.getName()), item);
                    p.openInventory(inv);
                    p.performCommand(ChatColor.stripColor(inv.getItem(lastslot).getItemMeta().getDisplayName()));
                    p.playSound(p.getLocation(), Sound.ANVIL_LAND, 3F, 3F);
                    p.updateInventory();
                    this.cancel();
                } else {
                    inv.clear();
                    inv.setItem(slot.get(p.getName()), item);
                    p.openInventory(inv);
                    slot.put(p.getName(), slot.get(p.getName()) + 1);
                }
            }
        };

        // A period of 4 ticks gives five frames a second at 20 ticks per second.
        run.runTaskTimer(plugin, 0, 4L);
    }
}
