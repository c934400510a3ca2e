// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.world.level.block.state.*;

public class Block {
    private BlockState defaultState = new BlockState(this, Map.of());

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() { return defaultState; }
}
