// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.*;

public class Player {
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    public Abilities getAbilities() { return abilities; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getItem(Inventory.SELECTED); }
    public ItemStack getOffhandItem() { return inventory.getItem(Inventory.OFFHAND); }
    /**
     * drop only records the stack; Minecraft spawns it as an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { dropped.add(stack); }

    // instabuild is creative mode.
    public static final class Abilities { public boolean instabuild; }
}
