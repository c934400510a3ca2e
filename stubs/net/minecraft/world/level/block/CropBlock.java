// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockState.Property;

public class CropBlock extends Block {
    /**
     * Beetroots share this AGE here, unlike Minecraft.
     */
    public static final Property<Integer> AGE = new Property<>();
    private final int maxAge;

    public CropBlock(int maxAge) {
        this.maxAge = maxAge;
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    public boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= maxAge; }
}
