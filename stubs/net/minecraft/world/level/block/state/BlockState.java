// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public Block getBlock() { return block; }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) { return (T) values.get(property); }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean isAir() { return block == Blocks.AIR; }

    /**
     * Any non-air block below passes here; Minecraft's crops need farmland.
     */
    public boolean canSurvive(Level level, BlockPos pos) { return !level.getBlockState(pos.below()).isAir(); }

    public static final class Property<T> {}
}
