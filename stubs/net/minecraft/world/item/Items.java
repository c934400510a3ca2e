// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item CARROT = register("carrot");
    public static final Item POTATO = register("potato");
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds");
    public static final Item TORCHFLOWER_SEEDS = register("torchflower_seeds");
    public static final Item PITCHER_POD = register("pitcher_pod");
    public static final Item NETHER_WART = register("nether_wart");

    private static Item register(String path) {
        return BuiltInRegistries.ITEM.register(path, new Item());
    }
}
