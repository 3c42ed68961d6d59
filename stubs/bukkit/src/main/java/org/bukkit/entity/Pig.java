// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Pig extends Ageable {
    public Pig(Location location) {
        super(EntityType.PIG, location);
    }
}
