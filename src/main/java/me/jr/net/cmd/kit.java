/*
 * Handles the kit commands from players in the lobby. /kit or /kits rebuilds the shared selector
 * inventory for the sender and opens it, and any command whose name matches a KitType records that
 * kit for the player in KitsList.kitname. organise builds one display item per kit and lays out a
 * glass top row with the random selector in the middle. It then adds only the kits the player has
 * permission for and refills KitsList.Items with all six for Main.randomkit to draw from. Outside
 * the lobby the commands do nothing.
 */
package me.jr.net.cmd;

import java.util.ArrayList;

import me.jr.net.inventory.Inv;
import me.jr.net.kits.KitType;
import me.jr.net.kits.KitsList;
import me.jr.net.util.GameState;
import me.jr.net.util.Itemstack;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class kit implements CommandExecutor {

    /**
     * Every branch returns true, which stops Bukkit from printing the command's usage text,
     * including when the command is ignored outside the lobby.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can do that!");
            return true;
        }

        Player player = (Player) sender;
        if (GameState.isState(GameState.LOBBY)) {
            if (cmd.getName().equalsIgnoreCase("kits") || cmd.getName().equalsIgnoreCase("kit")) {
                player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1.0f, 1.0f);
                organise(player);
                player.openInventory(Inv.inv);
            }
            // Compares the command's registered name, not the typed label, with each KitType name
            // while ignoring case. This is how the random spin's performed "Assassin" resolves to
            // the ASSASSIN type, and /kit or /kits only set a kit if a KitType shares their name.
            for (KitType type : KitType.values()) {
                if (type.name().equalsIgnoreCase(cmd.getName())) {
                    KitsList.kitname.put(player.getName(), type);
                    player.sendMessage(ChatColor.GREEN + "You are now a " + type + ".");
                }
            }
        }
        return true;
    }

    /**
     * Inv.inv is a single static inventory, so each call rebuilds it for the caller, and it shows
     * the permissions of whoever called organise last.
     */
    public void organise(Player player) {


        // ASSASSIN
        ItemStack assassin = new ItemStack(Material.REDSTONE);
        ItemMeta meta1 = assassin.getItemMeta();
        // The display name doubles as a command: randomkit strips its colour and performs it, so
        // each kit's name must stay a registered command that matches a KitType.
        meta1.setDisplayName(ChatColor.WHITE + "Assassin");
        ArrayList<String> lores = new ArrayList<String>();
        lores.add(ChatColor.BLUE + "Great for solo players. Killing is business");
        lores.add(ChatColor.BLUE + "Business is good!");
        // The lone space here and the empty strings in the other kits' lores act as blank spacer
        // lines.
        lores.add(" ");
        lores.add(ChatColor.BLUE + "Right click your redstone for 1.5s of speed");
        lores.add(ChatColor.BLUE + "& strength but 4s of vulnerability.");
        meta1.setLore(lores);
        assassin.setItemMeta(meta1);

        // THOR
        ItemStack thor = new ItemStack(Material.WOOD_AXE);
        ItemMeta meta2 = thor.getItemMeta();
        meta2.setDisplayName(ChatColor.WHITE + "Thor");
        ArrayList<String> lores1 = new ArrayList<String>();
        lores1.add(ChatColor.BLUE + "Hammer of thor at yours hands.");
        lores1.add(ChatColor.BLUE + "You can have the power of a god!");
        lores1.add("");
        lores1.add(ChatColor.BLUE + "Right click a block with your hammer");
        lores1.add(ChatColor.BLUE + "to strike the highest block!");
        meta2.setLore(lores1);
        thor.setItemMeta(meta2);

        //MOBTAMER
        ItemStack mobtamer = new ItemStack(Material.EGG);
        ItemMeta meta3 = mobtamer.getItemMeta();
        meta3.setDisplayName(ChatColor.WHITE + "MobTamer");
        ArrayList<String> lores2 = new ArrayList<String>();
        lores2.add(ChatColor.BLUE + "Begin your journey.");
        lores2.add(ChatColor.BLUE + "Gotta catch them all!");
        lores2.add("");
        lores2.add(ChatColor.BLUE + "Hit a mob with an egg to");
        lores2.add(ChatColor.BLUE + "make it drop its mob egg.");
        meta3.setLore(lores2);
        mobtamer.setItemMeta(meta3);

        //ENCHANTER
        ItemStack enchanter = new ItemStack(Material.ENCHANTED_BOOK);
        ItemMeta meta4 = enchanter.getItemMeta();
        meta4.setDisplayName(ChatColor.WHITE + "Enchanter");
        ArrayList<String> lores3 = new ArrayList<String>();
        lores3.add(ChatColor.BLUE + "Kill mobs, mine ores.");
        lores3.add(ChatColor.BLUE + "Aquire the exp.");
        lores3.add("");
        lores3.add(ChatColor.BLUE + "Right click your enchanted");
        lores3.add(ChatColor.BLUE + "book to open enchantment table.");
        meta4.setLore(lores3);
        enchanter.setItemMeta(meta4);

        //ENDER
        ItemStack ender = new ItemStack(Material.WOOL);
        ItemMeta meta5 = ender.getItemMeta();
        meta5.setDisplayName(ChatColor.WHITE + "Ender");
        ArrayList<String> lores4 = new ArrayList<String>();
        lores4.add(ChatColor.BLUE + "From the depths of the");
        lores4.add(ChatColor.BLUE + "woods to mc.");
        lores4.add("");
        lores4.add(ChatColor.BLUE + "Hit a player with a");
        lores4.add(ChatColor.BLUE + "33% chance to blind them.");
        meta5.setLore(lores4);
        ender.setItemMeta(meta5);

        // FIZZ
        ItemStack fizz = new ItemStack(Material.REDSTONE);
        ItemMeta meta6 = fizz.getItemMeta();
        meta6.setDisplayName(ChatColor.WHITE + "Fizz");
        ArrayList<String> lores5 = new ArrayList<String>();
        lores5.add(ChatColor.BLUE + "Let me at 'em!");
        lores5.add(ChatColor.BLUE + "The mighty shark stalks his prey.");
        lores5.add(" ");
        lores5.add(ChatColor.BLUE + "Jump into water for various buffs");
        lores5.add(ChatColor.BLUE + " this includes strength & speed.");
        meta6.setLore(lores5);
        fizz.setItemMeta(meta6);



        // Slots 0 to 8 form the top row, with glass on both sides and the random selector in slot
        // 4, the centre of the nine-wide row.
        Inv.inv.clear();
        Inv.inv.setItem(0, Itemstack.Glass());
        Inv.inv.setItem(1, Itemstack.Glass());
        Inv.inv.setItem(2, Itemstack.Glass());
        Inv.inv.setItem(3, Itemstack.Glass());
        Inv.inv.setItem(4, Itemstack.RandomSelector());
        Inv.inv.setItem(5, Itemstack.Glass());
        Inv.inv.setItem(6, Itemstack.Glass());
        Inv.inv.setItem(7, Itemstack.Glass());
        Inv.inv.setItem(8, Itemstack.Glass());

        // addItem puts each permitted kit in the first empty slot, so kits fill from slot 9 in
        // this order with no gaps; for example, only kit.thor and kit.ender give Thor at 9 and
        // Ender at 10.
        if (player.hasPermission("kit.assassin")) {
            Inv.inv.addItem(assassin);
        }

        if (player.hasPermission("kit.thor")) {
            Inv.inv.addItem(thor);
        }

        if (player.hasPermission("kit.mobtamer")) {
            Inv.inv.addItem(mobtamer);
        }

        if (player.hasPermission("kit.enchanter")) {
            Inv.inv.addItem(enchanter);
        }


        if (player.hasPermission("kit.ender")) {
            Inv.inv.addItem(ender);
        }

        if (player.hasPermission("kit.fizz")) {
            Inv.inv.addItem(fizz);
        }



        // The pool is emptied and all six put back whatever the permissions, so each kit stays
        // equally weighted in the pool randomkit draws from and the spin never passes slot 6.
        KitsList.Items.clear();
        KitsList.Items.add(assassin);
        KitsList.Items.add(thor);
        KitsList.Items.add(mobtamer);
        KitsList.Items.add(enchanter);
        KitsList.Items.add(ender);
        KitsList.Items.add(fizz);
        player.updateInventory();
    }
}
