// Fabric API stand-in.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;

public final class ServerTickEvents {
    public static final Event<EndLevelTick> END_LEVEL_TICK = new Event<>(EndLevelTick.class, null);

    public interface EndLevelTick {
        void onEndTick(ServerLevel level);
    }
}
