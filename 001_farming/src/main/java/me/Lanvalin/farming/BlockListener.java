/*
 * Turns two kinds of player action into farming effects. onBlockDamage rolls a random outcome when
 * leaves are hit while holding item 280: the leaves may break into an item, and otherwise the
 * damage is cancelled. onPlayerInteract first reports a growth percentage for a right-clicked
 * plant when the held item matches Settings.item. That setting is read from the plugin's config on
 * every click, so the config must already be loaded by onEnable. Separately, it schedules a
 * one-tick-later swap of certain held items for other items when the player stands near a targeted
 * block of id 51.
 */
package me.Lanvalin.farming;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BlockListener implements Listener {
	/**
	 * Back-reference used for the Settings.item lookup and as the owner of the delayed cooking
	 * tasks.
	 */
	public farming plugin;
	public BlockListener(farming instance) {
		plugin = instance;
	}
	@EventHandler
	public void onBlockDamage(BlockDamageEvent e){
		// A new Random is built on each damage event, but prob is only drawn in the leaves branch.
		Random num = new Random();
		int prob = 0;
		Player player = e.getPlayer();
		ItemStack item = player.getItemInHand();
		// Hitting leaves with a stick: 1% apple, 0.1% golden apple, otherwise the damage is cancelled
		if (e.getBlock().getType() == Material.LEAVES && item.getTypeId() == 280) {
			// The loop body runs exactly once, so each damage event makes one roll.
			for (int counter = 1; counter <= 1; counter++) {
				// nextInt(1000) yields 0 to 999, so prob falls in 1 to 1000. Values 1 to 10 (10 in
				// 1000, 1%) drop item 260, 11 to 999 cancel the damage, and only 1000 (0.1%) drops
				// item 322.
				prob = 1 + num.nextInt(1000);
				if (prob > 0 && prob <= 10) {
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(260));
					// The leaves are replaced with air directly, and the event itself is left
					// uncancelled.
					e.getBlock().setType(Material.AIR);
				}
				else if (prob > 10 && prob <= 999) {
					// Cancelling stops this hit from damaging the leaves, so 989 of every 1000
					// rolls leave the block unchanged.
					e.setCancelled(true);
				}
				else if (prob > 999 && prob <= 1000) {
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(322));
					e.getBlock().setType(Material.AIR);
				}
			}
			return;
		}
	}
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack item = player.getItemInHand();
		// Growth reports need both a right-click on a block and a held item id equal to
		// Settings.item. The cooking check below runs whether or not this test passes.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && item.getTypeId() == plugin.config.getInt("Settings.item")) {
			// Crop check
			if (event.getClickedBlock().getTypeId() == 59) {
				// Data values 0 to 6 are scaled by 15, so the report tops out at 90% (6 * 15)
				// before data 7 counts as ready.
				if (event.getClickedBlock().getData() < 7) {
					player.sendMessage(ChatColor.GREEN + "This crop is currently at : " + ((event.getClickedBlock().getData() * 15)) + " %");
				} 
				else {
					player.sendMessage(ChatColor.GREEN + "This crop is ready to be harvested.");
				}
			} 
			// Cactus check
			else if (event.getClickedBlock().getTypeId() == 81) {
				// Data 0 to 14 scaled by 7 gives at most 98% (14 * 7); data 15 gets the final
				// message.
				if (event.getClickedBlock().getData() < 15) {
					player.sendMessage(ChatColor.GREEN + "This cactus is currently at : " + ((event.getClickedBlock().getData() * 7)) + " %");
				} 
				else {
					player.sendMessage(ChatColor.GREEN + "A cactus will grow any minute now.");
				}
			} 
			// Sugar Cane check
			else if (event.getClickedBlock().getTypeId() == 83) {
				if (event.getClickedBlock().getData() < 15) {
					player.sendMessage(ChatColor.GREEN + "This sugar cane is currently at : " + ((event.getClickedBlock().getData() * 7)) + " %");
				} 
				else {
					player.sendMessage(ChatColor.GREEN + "A sugar cane will grow any minute now.");
				}
			}
			// Pumpkin check
			else if (event.getClickedBlock().getTypeId() == 104) {
				if (event.getClickedBlock().getData() < 7) {
					player.sendMessage(ChatColor.GREEN + "This crop is currently at : " + ((event.getClickedBlock().getData() * 15)) + " %");
				} 
				else {
					player.sendMessage(ChatColor.GREEN + "A pumpkin will grow any minute now.");
				}
			}
			// Melon check
			else if (event.getClickedBlock().getTypeId() == 105) {
				if (event.getClickedBlock().getData() < 7) {
					player.sendMessage(ChatColor.GREEN + "This crop is currently at : " + ((event.getClickedBlock().getData() * 15)) + " %");
				} 
				else {
					player.sendMessage(ChatColor.GREEN + "A melon will grow any minute now.");
				}
			}
			// Nether Wart check
			else if (event.getClickedBlock().getTypeId() == 115) {
				// With data 0 to 2 scaled by 35, the reports are 0, 35 and 70%; data 3 is treated
				// as ready.
				if (event.getClickedBlock().getData() < 3) {
					player.sendMessage(ChatColor.GREEN + "This nether wart is currently at : " + ((event.getClickedBlock().getData() * 35)) + " %");
				} 
				else {
					player.sendMessage(ChatColor.GREEN + "This nether wart is ready to harvest.");
				}
			}
			// Cocoa Fruit check
			else if (event.getClickedBlock().getTypeId() == 127) {
				// Data 0 to 7 times 7 reaches at most 49%; only 8 or more gives the ready message.
				if (event.getClickedBlock().getData() < 8) {
					player.sendMessage(ChatColor.GREEN + "This cocoa fruit is currently at : " + ((event.getClickedBlock().getData() * 7)) + " %");
				} 
				else {
					player.sendMessage(ChatColor.GREEN + "This cocoa fruit is ready to harvest.");
				}
			}
		}
		// Cook raw food by right-clicking fire
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The id test uses the first non-air block in the player's line of sight within 256
			// blocks, while the distance test uses the clicked block, so the two can be different
			// blocks.
			Block blk = player.getTargetBlock(null, 256);
			int id = blk.getTypeId();
			Location loc = event.getClickedBlock().getLocation();
			// Distance runs from the player's location to the clicked block's corner and must be
			// under 3 blocks.
			if(id == 51 && (player.getLocation().distance(loc)<3)) {
				if(player.getItemInHand().getTypeId() == 319) {
					// A stack above one loses a single item, while a lone item is handled by
					// clearing the hand, so the amount is never set to zero in place.
					if ((player.getItemInHand().getAmount() > 1)) {
						// The hand change and the drop run one tick later, and the task reads the
						// held item again at that moment rather than reusing the one checked here.
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1); 
								event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(320));
									}
						}, 1L);
					}
					else {
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								// Unlike the other single-item branches, this drop spawns at the
								// player's location instead of at eye level.
								event.getClickedBlock().getWorld().dropItemNaturally(player.getLocation(), new ItemStack(320));
								// Passing null empties the held slot after the replacement item
								// has been dropped.
								player.setItemInHand(null);			
								}
						}, 1L);
					}
				}
				else if(player.getItemInHand().getTypeId() == 349) {
					// Same pattern for id 349, which becomes 350; ids 363 and 365 below map to 364
					// and 366.
					if ((player.getItemInHand().getAmount() > 1)) {
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1); 
								event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(350));
								}
						}, 1L);
					}
					else {
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(350));
								player.setItemInHand(null);			
								}
						}, 1L);
					}
				}
				else if(player.getItemInHand().getTypeId() == 363) {
					if ((player.getItemInHand().getAmount() > 1)) {
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1); 
								event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(364));
									}
						}, 1L);
					}
					else {
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(364));
								player.setItemInHand(null);			
								}
						}, 1L);
					}
				}
				else if(player.getItemInHand().getTypeId() == 365) {
					if ((player.getItemInHand().getAmount() > 1)) {
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1); 
								event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(366));
									}
						}, 1L);
					}
					else {
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								final Player player = event.getPlayer(); 
								event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(366));
								player.setItemInHand(null);			
								}
						}, 1L);
					}
				}
			}
		}
	}
}
