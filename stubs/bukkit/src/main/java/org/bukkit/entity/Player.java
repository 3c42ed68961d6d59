// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
    private static final double EYE_HEIGHT = 1.62;
    private static final double STEP = 0.05;

    private ItemStack hand = new ItemStack(0);
    /** The unit vector the player faces along; east (+x) at first. */
    private double dx = 1, dy, dz;
    /** Every message sent to the player, in order. */
    public final List<String> messages = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();

    public Player(Location location) {
        super(null, location);
    }

    /** The held stack itself, an air stack (id 0) when the hand is empty. */
    public ItemStack getItemInHand() {
        return hand;
    }

    public void setItemInHand(ItemStack item) {
        hand = item == null ? new ItemStack(0) : item;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Location getEyeLocation() {
        Location feet = getLocation();
        return new Location(feet.getWorld(), feet.getX(), feet.getY() + EYE_HEIGHT, feet.getZ());
    }

    /** Turns the player to face the middle of the block at x y z. */
    public void face(int x, int y, int z) {
        Location eye = getEyeLocation();
        dx = x + 0.5 - eye.getX();
        dy = y + 0.5 - eye.getY();
        dz = z + 0.5 - eye.getZ();
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        dx /= length;
        dy /= length;
        dz /= length;
    }

    /** Stepping from the eye along the way the player faces: the first block that is not air, or the one at max blocks. */
    public Block getTargetBlock(HashSet<Byte> transparent, int max) {
        Location eye = getEyeLocation();
        Block block = null;
        for (int step = 0; step <= max / STEP; step++) {
            double d = step * STEP;
            block = eye.getWorld().getBlockAt((int) Math.floor(eye.getX() + dx * d), (int) Math.floor(eye.getY() + dy * d),
                    (int) Math.floor(eye.getZ() + dz * d));
            if (block.getTypeId() != 0) {
                break;
            }
        }
        return block;
    }
}
