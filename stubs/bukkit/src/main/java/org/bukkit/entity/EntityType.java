// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.entity;

public enum EntityType {
    PIG("Pig"), COW("Cow"), CHICKEN("Chicken"), SHEEP("Sheep"), ZOMBIE("Zombie");

    private final String name;

    EntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
