// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;

public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block FARMLAND = register("farmland", new Block());
    public static final Block WHEAT = register("wheat", new CropBlock(7));
    public static final Block CARROTS = register("carrots", new CropBlock(7));
    public static final Block POTATOES = register("potatoes", new CropBlock(7));
    public static final Block BEETROOTS = register("beetroots", new CropBlock(3));
    public static final Block TORCHFLOWER_CROP = register("torchflower_crop", new CropBlock(2));
    public static final Block PITCHER_CROP = register("pitcher_crop", new PitcherCropBlock());
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock());

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(path, block);
    }
}
