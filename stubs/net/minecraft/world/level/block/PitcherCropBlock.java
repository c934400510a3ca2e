// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState.Property;
import net.minecraft.world.level.block.state.properties.*;

public class PitcherCropBlock extends Block {
    public static final Property<Integer> AGE = new Property<>();
    public static final Property<DoubleBlockHalf> HALF = new Property<>();

    public PitcherCropBlock() {
        registerDefaultState(defaultBlockState().setValue(AGE, 0).setValue(HALF, DoubleBlockHalf.LOWER));
    }
}
