// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState.Property;

public class NetherWartBlock extends Block {
    public static final Property<Integer> AGE = new Property<>();

    public NetherWartBlock() { registerDefaultState(defaultBlockState().setValue(AGE, 0)); }
}
