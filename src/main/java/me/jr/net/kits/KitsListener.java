/*
 * Kit abilities driven by Bukkit events, each checking the player's kit through KitsList.getKit.
 * Timed state lives in the shared KitsList name lists: a name is added when an ability fires and
 * removed by a sync task scheduled through the plugin. Assassin trades a short buff for tripled
 * incoming damage, and Thor calls lightning it is immune to. Fizz is buffed in water, Ender melee
 * hits may blind, and Enchanter's book opens an enchanting view. MobTamer eggs turn mobs into
 * spawn eggs.
 */
package me.jr.net.kits;

import java.util.Random;

import me.jr.net.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitsListener implements Listener {
	/**
	 * Needed as the owning plugin when scheduling the delayed cooldown tasks.
	 */
	Main plugin;
	
	public KitsListener(Main instance) {
		plugin = instance;
	  }

	@EventHandler
	public void onDamage(EntityDamageEvent event) {
    	if(event.getEntity() instanceof Player){
    		Player p = (Player) event.getEntity();
		// Any damage cause is tripled during the debuff window, for example 4.0 becomes 12.0.
		if(KitsList.assassindebuff.contains(p.getName())) {
			event.setDamage(event.getDamage() * 3);
		}
		if(KitsList.getKit(p) == KitType.Thor) {
			// Thor holders ignore every lightning hit, including their own strike from onThor.
			if(event.getCause() == EntityDamageEvent.DamageCause.LIGHTNING) {
				event.setCancelled(true);
			}
		}
    	}
	  }
	
	@EventHandler  
	public void onPlayerMove(PlayerMoveEvent event) {  
		Player p = event.getPlayer();
		Material m=p.getLocation().getBlock().getType(); 
		if(m == Material.STATIONARY_WATER || m == Material.WATER) {
			if(KitsList.getKit(p) == KitType.Fizz) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 25, 0));
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 25, 1));
			}
		}
   }
		
	@EventHandler
	public void onThor(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && 
				player.getItemInHand().getType() == Material.WOOD_AXE){
				// The name goes into thor before the strike, which blocks repeats until the task
				// removes it 80 ticks (4 s at 20 ticks per second) later.
				if (KitsList.getKit(player) == KitType.Thor && !KitsList.thor.contains(player.getName())){
					KitsList.thor.add(player.getName());
						int x = event.getClickedBlock().getX();
						int z = event.getClickedBlock().getZ();
						// The target height comes from the column's highest block, not the clicked
						// block, so the strike lands on the surface. The block at y-1 becomes
						// netherrack and y becomes fire.
						int y = player.getWorld().getHighestBlockYAt(x, z);
						player.getWorld().getBlockAt(x,y-1,z).setType(Material.NETHERRACK);
						player.getWorld().getBlockAt(x,y,z).setType(Material.FIRE);
						player.getWorld().strikeLightning(new Location(player.getWorld(), x, y, z));
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {				
								KitsList.thor.remove(player.getName());
							}
						}, 4 * 20L);
					}
				}
		}
	
	@EventHandler
	public void onEnder(EntityDamageByEntityEvent event) {
		// Only direct melee attacks count, so projectile hits never blind.
		if (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK){
			Entity damager = event.getDamager();
			Entity def = event.getEntity();
			if (damager instanceof Player){
				Player dam = (Player) damager;
				if (KitsList.getKit(dam) == KitType.Ender) {
					if (def instanceof Player){
						Player de = (Player) def;
						Random rand = new Random();
						// nextInt(100) gives 0 to 99, and values 0 to 31 pass, so each hit has a
						// 32% chance. Blindness lasts 60 ticks, or 3 s, and only players are
						// affected.
						int random = rand.nextInt(100);
						if (random < 32){
							de.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,60,0));
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEnchanter(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if((event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)
				&& player.getItemInHand().getType() == Material.ENCHANTED_BOOK){
				if (KitsList.getKit(player) == KitType.Enchanter){
						// With force set to true, an enchanting view opens at the player's own
						// location without a real table there.
						player.openEnchanting(player.getLocation(), true);
		}
	}
	}
	
	  @EventHandler
	  public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
	    Entity mob = event.getEntity();
	    // The egg must hit a living non-player entity, and its shooter must be a player holding
	    // MobTamer.
	    if(event.getDamager() instanceof Egg){
	      if(mob instanceof LivingEntity) {
	        if(((Egg) event.getDamager()).getShooter() instanceof Player){
	          if(!(mob instanceof Player)) {
	            Player player = (Player)((Egg) event.getDamager()).getShooter();
	            if (KitsList.getKit(player) == KitType.MobTamer){
	              // The spawn egg's data value is the entity's type id, so it spawns the same kind
	              // of mob. The mob is removed only after the drop. The message lowercases the
	              // type name and turns underscores into spaces.
	              mob.getWorld().dropItemNaturally(mob.getLocation(), new ItemStack(Material.MONSTER_EGG, 1, (short) mob.getType().getTypeId()));
	                player.sendMessage(ChatColor.GREEN+"You have succesfully captured a "+mob.getType().getName().toLowerCase().replaceAll("_", " ")+"!");
	                mob.remove();
	            }
	          }
	        }
	      }
	    }
	  }
	
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if ((event.getAction() == Action.RIGHT_CLICK_BLOCK 
				|| (event.getAction() == Action.RIGHT_CLICK_AIR)) && 
				player.getItemInHand().getType() == Material.REDSTONE){		
			if (KitsList.getKit(player) == KitType.Assassin){
			// While the name is in assassin, another use only gets the refusal message. The
			// 30-tick effects (1.5 s) are Speed II and Strength III.
			if (!KitsList.assassin.contains(player.getName())){
			player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,30,1));
			player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,30,2));
			KitsList.assassin.add(player.getName());
			// Both lists are filled together: the debuff name is removed after 80 ticks and the
			// cooldown name after 300 ticks.
			KitsList.assassindebuff.add(player.getName());
			// cooldown ends after 15 seconds
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {				
				KitsList.assassin.remove(player.getName());
				// The recharge message is sent only if the player still has Assassin when the task
				// runs.
				if (KitsList.getKit(player) == KitType.Assassin){
				player.sendMessage(ChatColor.GREEN+"Your ability is now recharged!");
				}	
				}
			}, 15 * 20L);
			// tripled incoming damage lasts 4 seconds
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {				
				KitsList.assassindebuff.remove(player.getName());
				}
			}, 4 * 20L);
			}else{
				player.sendMessage(ChatColor.RED+"You cannot use that yet!");
			}
			}
		}
	}
	
}
