// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.inventory;

/**
 * Equality here is identity, unlike Bukkit, which compares type, amount and meta.
 */
public class ItemStack {
    private final int id;
    private int amount;

    public ItemStack(int id) {
        this(id, 1);
    }

    public ItemStack(int id, int amount) {
        this.id = id;
        this.amount = amount;
    }

    public int getTypeId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return id + " x" + amount;
    }
}
