/*
 * Game-phase rules. The static start flag gates pickups, all damage, explosions, block breaks,
 * interactions and hunger: each is cancelled while start is false and explicitly uncancelled once
 * it is true. GameState decides who may log in, what the server list MOTD says, and when quits or
 * deaths remove names from KitsList.players. A compass right-click points at the nearest player
 * through Util.
 */
package me.jr.net.listeners;

import me.jr.net.Main;
import me.jr.net.kits.KitsList;
import me.jr.net.util.GameState;
import me.jr.net.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class Gamelistener implements Listener {
	  public Main plugin;
	  /**
	   * Static, so every handler and every instance reads one shared flag; it is false by default,
	   * which freezes the world until something sets it.
	   */
	  public static boolean start = false;
	
	  public Gamelistener(Main instance) {
	    this.plugin = instance;
	  }
	  
		@EventHandler
		public void onPickup(PlayerPickupItemEvent event) {
			if(start == false){
				event.setCancelled(true);
			}else{
				// Setting false explicitly also clears a cancel made by any handler that ran
				// before this one.
				event.setCancelled(false);
			}
		}
	  
	  @EventHandler
	  public void onLastPlayer(PlayerDeathEvent event){
	    if (((event.getEntity() instanceof Player)) && 
	    	      (GameState.isState(GameState.IN_GAME))){
	    	        KitsList.players.size();
	    	      }
	  }
	  
	  @EventHandler
	  public void onLeave(PlayerKickEvent event){
		  // Kicks remove the name in any game state, while quits only do so IN_GAME.
		  KitsList.players.remove(event.getPlayer().getName());
	  }

	  @EventHandler
	  public void onLeave(PlayerQuitEvent event){
		  if(GameState.isState(GameState.IN_GAME)){
		 	 KitsList.players.remove(event.getPlayer().getName());
		  }
	  }
	  
    	@EventHandler
    	  public void onDeath(PlayerDeathEvent event){
    	    if ((event.getEntity() instanceof Player)){
    	      Player p = event.getEntity();
    	      if(GameState.isState(GameState.IN_GAME)){      	  
    	        KitsList.players.remove(p.getName());
    	        // During a game a death removes the player from the list and kicks them, using the
    	        // death message as the reason.
    	        p.kickPlayer(ChatColor.RED + event.getDeathMessage());
    	      }
    	    }
    	  }

	  @EventHandler
	  public void onPVP(EntityDamageEvent event){
		    // This covers every damage event, including damage to mobs and from falls, not just
		    // player-versus-player hits.
		    if (start == false){
		      event.setCancelled(true);
		    }else{
		      event.setCancelled(false);
		    }
	  }
	  
	  @EventHandler
	  public void onBlockExplode(EntityExplodeEvent event){
		    if (start == false){
		      event.setCancelled(true);
		    } else {
		      event.setCancelled(false);
		    }
	  }
	  
	  @EventHandler
	  public void onBlockDestroy(BlockBreakEvent event){
		     if (start == false){
		      event.setCancelled(true);
		    } else {
		      event.setCancelled(false);
		    }
	  }
	  
	  @EventHandler
	  public void onInteract(PlayerInteractEvent event){
			// Cancelling does not stop other handlers: by default they still receive cancelled
			// events, so the compass and kit abilities run before start too.
			if(start == false){
				event.setCancelled(true);
			}else{
				event.setCancelled(false);
			}
	}

		@EventHandler
		public void onPlayerInteract(PlayerInteractEvent event) {
			Player player = event.getPlayer();
			if ((event.getAction() == Action.RIGHT_CLICK_AIR
					|| event.getAction() == Action.RIGHT_CLICK_BLOCK)
					&& player.getItemInHand().getType() == Material.COMPASS) {
				Player playerNear = Util
						.getNearestPlayer(player);
				// A null result is treated as no player in range.
				if (playerNear != null) {
					Location loc = playerNear.getLocation();
					player.setCompassTarget(loc);
					double dist = player.getLocation().distance(
							playerNear.getLocation());
					player.sendMessage(ChatColor.YELLOW
							+ "Tracking: "
							+ ChatColor.GRAY
							+ playerNear.getName()
							+ " "
							+ ChatColor.YELLOW
							+ "  Distance: "
							+ ChatColor.GRAY + Math.floor(dist));

				} else {
					player.sendMessage(ChatColor.YELLOW
							+ "Nobody in range ");
				}
			}
		}
		 
		  @EventHandler
		  public void onLoginCheck(PlayerLoginEvent event){
		    // Logins in any other state, such as LOBBY, are allowed.
		    if (GameState.isState(GameState.IN_GAME)) {
		      event.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.DARK_RED+"Game in progress!");
		    }
		    if (GameState.isState(GameState.RESETTING)) {
		      event.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.DARK_RED+"Game is resetting!");
		    }
		  }
		  
		  
		  @EventHandler
		  public void onServerMotd(ServerListPingEvent event){
		    // States other than LOBBY and IN_GAME, such as RESETTING, leave the server's default
		    // MOTD unchanged.
		    if (GameState.isState(GameState.LOBBY)) {
		      event.setMotd(ChatColor.GOLD + "Game currently in lobby.");
		    }
		    if (GameState.isState(GameState.IN_GAME)) {
		      event.setMotd(ChatColor.GOLD + "Game currently in progress.");
		    }
		  }

		  
		  @EventHandler
		  public void onInteraction(PlayerInteractEvent event){
			  // Same gate as onInteract; both run on every interaction.
			  if (start == false){
			      event.setCancelled(true);
			    }else{
			      event.setCancelled(false);
			    }
		  }

		  @EventHandler
		  public void onFoodChange(FoodLevelChangeEvent event){
			  // Hunger does not change before the game starts.
			  if (start == false){
			      event.setCancelled(true);
			    }else{
			      event.setCancelled(false);
			    }
		  }
	
	}
