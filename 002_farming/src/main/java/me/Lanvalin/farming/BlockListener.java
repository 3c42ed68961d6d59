/*
 * Reacts to player actions on blocks and mobs, reading its settings from the plugin's shared
 * config on every event. Breaking blocks of id 59 or 81 while holding the Settings.item item
 * refuses unripe ones and turns ripe ones into drops while keeping the block. Hitting leaves with
 * item 280 rolls a random outcome. Right-clicking a block with the Settings.info item reports
 * growth from the block's data value. Right-clicking near block 51 swaps one held item one tick
 * later. Right-clicking a mob with item 287 seats it on the player.
 */
package me.Lanvalin.farming;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BlockListener implements Listener {

    /**
     * Owning plugin, whose package-visible config supplies Settings.item, Settings.info and
     * Settings.mobs; that field is assigned in the plugin's onEnable.
     */
    public farming plugin;

    /**
     * Called from the plugin's field initializer, so the instance passed in has not yet run
     * onEnable when stored.
     */
    public BlockListener(farming instance) {
        plugin = instance;
    }


    /**
     * Acts only when the held item's id equals Settings.item; with any other item the break
     * proceeds untouched, which is what the warning message tells the player to do.
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        ItemStack item = p.getItemInHand();

        if (item.getTypeId() == plugin.config.getInt("Settings.item")) {

            // Block id 59 counts as ripe at data 7; any lower data value cancels the break and
            // warns the player.
            if(e.getBlock().getTypeId()==59) {
                if (e.getBlock().getData() < 7) {
                    p.sendMessage("This crop is not ready! Change to another item if you really want to destroy it.");
                    e.setCancelled(true);
                } else {
                    // Ripe case: two items of id 295 and two of id 296 drop at the block, then the
                    // break is cancelled so the block stays and its usual drops do not spawn.
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(),
                            new ItemStack(295));
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(),
                            new ItemStack(295));
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(),
                            new ItemStack(296));
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(),
                            new ItemStack(296));
                    // The type is written back as 59 before cancelling; since the block is still
                    // 59 afterwards, the id-81 check below cannot match, so one break never
                    // harvests twice.
                    e.getBlock().setTypeId(59);
                    e.setCancelled(true);
                }
            }

            // Id 81 uses data 15 as ripe, so data 0 to 14 is refused with the same warning.
            if(e.getBlock().getTypeId()==81) {
                if (e.getBlock().getData() < 15) {
                    p.sendMessage("This crop is not ready! Change to another item if you really want to destroy it.");
                    e.setCancelled(true);
                } else {
                    // Two items of id 81, the block's own id, drop and the block is kept by
                    // cancelling the break.
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(),
                            new ItemStack(81));
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(),
                            new ItemStack(81));
                    e.getBlock().setTypeId(81);
                    e.setCancelled(true);
                }
            }

        }


    }





    /**
     * Damage events fire when a player starts hitting a block, so each fresh hit on leaves while
     * holding item 280 makes one roll; other blocks or items are ignored.
     */
    @EventHandler
    public void onBlockDamage(BlockDamageEvent e){
        // A new Random per event; prob starts at 0 and is always overwritten by the roll before
        // any comparison.
        Random num = new Random();
        int prob = 0;

        Player player = e.getPlayer();
        ItemStack item = player.getItemInHand();

        if(e.getBlock().getType() == Material.LEAVES) {
            if (item.getTypeId() == 280) {
                // Bounds 1 to 1 run the body exactly once per event.
                for (int counter = 1; counter <= 1; counter++) {
                    // nextInt(1000) yields 0 to 999, so prob falls in 1 to 1000 with each value
                    // equally likely.
                    prob = 1 + (num.nextInt(1000));
                    // Rolls 1 to 10, 10 in 1000 or 1%, drop item 260 and replace the leaves with
                    // air.
                    if (prob > 0 && prob <= 10) {

                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(260));
                        e.getBlock().setType(Material.AIR);
                    } else if (prob > 10 && prob <= 999) {
                        e.setCancelled(true);
                    } else if (prob > 999 && prob <= 1000) {
                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(322));
                        e.getBlock().setType(Material.AIR);
                    }
                }
            }
        }
    }


// info
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Two independent right-click behaviours share this event: the growth report and the
        // cooking swap are each checked in turn on every call, neither returns early.
        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();

        // Growth report needs a right-click on a block while holding the Settings.info item; each
        // branch compares the block's data value with that id's ripe value and scales lower values
        // to a rough percentage by a fixed factor. Ids not listed get no message.
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK
                && item.getTypeId() == plugin.config.getInt("Settings.info")) {

            if (event.getClickedBlock().getTypeId() == 59) {
                // Data 0 to 6 times 15 gives 0 to 90 %, so data 4 reports 60 %; data 7 or more is
                // reported ready.
                if (event.getClickedBlock().getData() < 7) {
                    player.sendMessage(ChatColor.GREEN + "This crop is currently at : "
                                    + event.getClickedBlock().getData() * 15 + " %");
                } else {
                    player.sendMessage(ChatColor.GREEN + "This crop is ready to be harvested.");
                }
            } else {
                if (event.getClickedBlock().getTypeId() == 81) {
                    // Data 0 to 14 times 7 gives 0 to 98 %, so data 10 reports 70 %; data 15
                    // reports imminent growth.
                    if (event.getClickedBlock().getData() < 15) {
                        player.sendMessage(ChatColor.GREEN + "This cactus is currently at : "
                                + event.getClickedBlock().getData() * 7 + " %");
                    } else {
                        player.sendMessage(ChatColor.GREEN + "A cactus will grow any minute now.");
                    }
                } else {
                    if (event.getClickedBlock().getTypeId() == 83) {
                        // Same 0 to 14 scale and factor 7 as id 81.
                        if (event.getClickedBlock().getData() < 15) {
                            player.sendMessage(ChatColor.GREEN + "This sugar cane is currently at : "
                                    + event.getClickedBlock().getData() * 7 + " %");
                        } else {
                            player.sendMessage(ChatColor.GREEN + "A sugar cane will grow any minute now.");
                        }
                    } else {
                        // Ids 104 and 105 share the 0 to 6 scale and factor 15 of id 59, but at
                        // data 7 report that the fruit will appear soon rather than that the block
                        // is ready.
                        if (event.getClickedBlock().getTypeId() == 104) {
                            if (event.getClickedBlock().getData() < 7) {
                                player.sendMessage(ChatColor.GREEN + "This crop is currently at : "
                                        + event.getClickedBlock().getData() * 15 + " %");
                            } else {
                                player.sendMessage(ChatColor.GREEN + "A pumpkin will grow any minute now.");
                            }
                        } else {
                            if (event.getClickedBlock().getTypeId() == 105) {
                                if (event.getClickedBlock().getData() < 7) {
                                    player.sendMessage(ChatColor.GREEN + "This crop is currently at : "
                                            + event.getClickedBlock().getData() * 15 + " %");
                                } else {
                                    player.sendMessage(ChatColor.GREEN + "A melon will grow any minute now.");
                                }
                            } else {
                                if (event.getClickedBlock().getTypeId() == 115) {
                                    // Id 115 ripens at data 3; data 0, 1 and 2 report 0, 35 and 70
                                    // %.
                                    if (event.getClickedBlock().getData() < 3) {
                                        player.sendMessage(ChatColor.GREEN + "This nether wart is currently at : "
                                                + event.getClickedBlock().getData() * 35 + " %");
                                    } else {
                                        player.sendMessage(ChatColor.GREEN + "This nether wart is ready to harvest.");
                                    }
                                } else {
                                    if (event.getClickedBlock().getTypeId() == 127) {
                                        // Id 127 counts as ripe from data 8; data 0 to 7 times 7
                                        // report 0 to 49 %.
                                        if (event.getClickedBlock().getData() < 8) {
                                            player.sendMessage(ChatColor.GREEN + "This cocoa fruit is currently at : "
                                                    + event.getClickedBlock().getData() * 7 + " %");
                                        } else {
                                            player.sendMessage(ChatColor.GREEN + "This cocoa fruit is ready to harvest.");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Right-clicking nearby fire with raw food swaps one item for its cooked version
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // The id tested below is that of the block in the player's line of sight, up to 256
            // blocks away, which need not be the clicked block; the distance, by contrast, is
            // measured to the clicked block.
            Block blk = player.getTargetBlock(null, 256);
            int id = blk.getTypeId();
            Location loc = event.getClickedBlock().getLocation();
                if (id == 51) {
                    double difference = player.getLocation().distance(loc);
                    // Distance runs from the player's position to the clicked block's location, so
                    // 2.9 passes and 3.0 does not.
                    if (difference < 3) {
                // Each of the four held ids 319, 349, 363 and 365 maps to a product id one higher,
                // 320, 350, 364 and 366, and exactly one unit is converted per click.
                if (player.getItemInHand().getTypeId() == 319) {
                    if (player.getItemInHand().getAmount() > 1) {
                        // Each swap is scheduled on the main thread with a delay of 1 tick, so it
                        // runs after this handler has returned and reads the held stack again at
                        // that time.
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                // Stacks larger than one lose one unit and the product drops at
                                // the player's eye location.
                                player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(320));
                            }
                        }, 1);
                    } else {
                        // A single item is handled by dropping the product, here at the player's
                        // position, and then clearing the hand with null.
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getLocation(), new ItemStack(320));
                                player.setItemInHand(null);
                            }
                        }, 1);
                    }
                } else if (player.getItemInHand().getTypeId() == 349) {
                    if (player.getItemInHand().getAmount() > 1) {
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(350));
                            }
                        }, 1);
                    } else {
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(350));
                                player.setItemInHand(null);
                            }
                        }, 1);
                    }
                } else if (player.getItemInHand().getTypeId() == 363) {
                    if (player.getItemInHand().getAmount() > 1) {
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(364));
                            }
                        }, 1);
                    } else {
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(364));
                                player.setItemInHand(null);
                            }
                        }, 1);
                    }
                } else if (player.getItemInHand().getTypeId() == 365) {
                    if (player.getItemInHand().getAmount() > 1) {
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(366));
                            }
                        }, 1);
                    } else {
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                Player player = event.getPlayer();
                                event.getClickedBlock().getWorld().dropItemNaturally(player.getEyeLocation(), new ItemStack(366));
                                player.setItemInHand(null);
                            }
                        }, 1);
                    }
                }
            }
        }
        }
    }



// mobs
   @EventHandler
    public void rightclickmob(PlayerInteractEntityEvent e) {
        // Only reacts while holding item 287; Settings.mobs is checked after the item, so players
        // holding anything else never see the disabled message.
        Player p = e.getPlayer();
        if (p.getItemInHand().getTypeId() == 287) {
           if (plugin.config.getBoolean("Settings.mobs")) {
                // Entities that are Ageable, or a pig, chicken or cow, qualify; any other entity
                // is ignored without a message.
                if (e.getRightClicked() instanceof Ageable
                        || e.getRightClicked() instanceof Pig
                        || e.getRightClicked() instanceof Chicken
                        || e.getRightClicked() instanceof Cow) {
                    // The clicked entity becomes the player's passenger, the message names it by
                    // its entity type name, and it is then teleported to the player's location.
                    p.setPassenger(e.getRightClicked());
                    p.sendMessage(ChatColor.AQUA + "You are carrying a " + e.getRightClicked().getType().getName());
                    e.getRightClicked().teleport(p.getLocation());
                }
           } else {
                p.sendMessage(ChatColor.RED + "Mob pickup is disabled on this server! :( Sorry");
            }
       }
   }



}
