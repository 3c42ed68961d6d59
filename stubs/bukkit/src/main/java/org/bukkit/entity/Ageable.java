// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

import org.bukkit.Location;

/** A mob that grows up: a pig, cow, chicken or sheep. */
public class Ageable extends Entity {
    public Ageable(EntityType type, Location location) {
        super(type, location);
    }
}
