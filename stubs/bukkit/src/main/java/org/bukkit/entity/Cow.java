// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends Ageable {
    public Cow(Location location) {
        super(EntityType.COW, location);
    }
}
