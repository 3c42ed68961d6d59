// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A place in the world; its id and data are read from the world each time. */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getTypeId() {
        return world.getState(x, y, z)[0];
    }

    public byte getData() {
        return (byte) world.getState(x, y, z)[1];
    }

    public Material getType() {
        return Material.getMaterial(getTypeId());
    }

    public void setType(Material material) {
        setTypeId(material.getId());
    }

    /** Places a fresh block of that id, with data 0. */
    public void setTypeId(int id) {
        world.setBlock(x, y, z, id, 0);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }
}
