// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.*;

public class Inventory {
    public static final int SELECTED = 0;
    public static final int OFFHAND = 36;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(37, ItemStack.EMPTY));

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public boolean add(ItemStack stack) {
        for (ItemStack item : items) {
            if (item.getItem() == stack.getItem()) {
                // Merging ignores stack size limits, unlike Minecraft, which caps stacks (64 for
                // most items).
                item.grow(stack.getCount());
                return true;
            }
        }
        for (int slot = 0; slot < OFFHAND; slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }
}
