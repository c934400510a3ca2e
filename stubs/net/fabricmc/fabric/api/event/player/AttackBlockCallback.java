// Fabric API stand-in.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public interface AttackBlockCallback {
    Event<AttackBlockCallback> EVENT = new Event<>(AttackBlockCallback.class, InteractionResult.PASS);

    InteractionResult interact(Player player, Level level, InteractionHand hand, BlockPos pos, Direction direction);
}
