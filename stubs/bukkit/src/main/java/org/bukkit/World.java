// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.inventory.ItemStack;

public class World {
    private static final int[] AIR = {0, 0};

    /** Block id and data by x y z; a place never set is air. */
    private final Map<List<Integer>, int[]> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Every item dropped, in order, with where it fell. */
    public final Map<ItemStack, Location> drops = new LinkedHashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** Id and data of the block at x y z. */
    public int[] getState(int x, int y, int z) {
        int[] state = blocks.get(Arrays.asList(x, y, z));
        return state == null ? AIR : state;
    }

    public void setBlock(int x, int y, int z, int id, int data) {
        blocks.put(Arrays.asList(x, y, z), new int[] {id, data});
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.put(item, location);
        System.out.println("drop " + item + " at " + location);
    }

    public Entity spawn(EntityType type, Location location) {
        Entity entity;
        switch (type) {
        case PIG: entity = new Pig(location); break;
        case COW: entity = new Cow(location); break;
        case CHICKEN: entity = new Chicken(location); break;
        case SHEEP: entity = new Ageable(type, location); break;
        default: entity = new Entity(type, location);
        }
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
