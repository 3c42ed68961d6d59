// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Chicken extends Ageable {
    public Chicken(Location location) {
        super(EntityType.CHICKEN, location);
    }
}
