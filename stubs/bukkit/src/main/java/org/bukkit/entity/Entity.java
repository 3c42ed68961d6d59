// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Teleport and setPassenger always succeed here, unlike Bukkit, which can refuse.
 */
public class Entity {
    private final EntityType type;
    private Location location;
    private Entity passenger;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public boolean setPassenger(Entity passenger) {
        this.passenger = passenger;
        return true;
    }

    public Entity getPassenger() {
        return passenger;
    }
}
