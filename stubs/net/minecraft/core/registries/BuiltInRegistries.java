// Minecraft stand-in.
package net.minecraft.core.registries;

import java.util.*;
import java.util.stream.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    // The game's bootstrap registers the vanilla entries before any mod loads.
    private static final Object[] VANILLA = {Blocks.AIR, Items.AIR};

    public static final class Registry<T> {
        private final Map<T, Id> keys = new LinkedHashMap<>();

        public <V extends T> V register(String path, V value) {
            keys.put(value, new Id(path));
            return value;
        }

        public Id getKey(T value) { return keys.get(value); }
        public Stream<T> stream() { return keys.keySet().stream(); }
    }

    /**
     * Ids here carry only a path; Minecraft's ResourceLocation also has a namespace.
     */
    public record Id(String path) {
        public String getPath() { return path; }
    }
}
