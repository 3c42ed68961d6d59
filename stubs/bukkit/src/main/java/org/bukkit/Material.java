// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit;

public enum Material {
    AIR(0), LEAVES(18);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The material of a block id, or null for an id that has none here. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
