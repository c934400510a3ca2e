/*
 * Checks, through the example's harvest, attack and tick helpers, how the loaded mod replants a
 * crop broken at one position. It covers which item is taken as seed, when no seed is taken and
 * air stays, and how long a seedless creative replant is shielded from breaking. AutoSow is loaded
 * once for the class by running the example, after this class has registered its own rice crop and
 * seed. Each check uses fresh levels, and sow puts farmland under the spot first so a replant can
 * survive there.
 */
package com.dravivik.autosow;

import static com.dravivik.autosow.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

import org.junit.jupiter.api.*;

class AutoSowTest {
    // Another mod's crop, registered before AutoSow loads.
    static final Block RICE = BuiltInRegistries.BLOCK.register("rice", new CropBlock(7));
    static final Item RICE_SEEDS = BuiltInRegistries.ITEM.register("rice_seeds", new Item());
    static final BlockPos POS = new BlockPos(0, 1, 0);
    /**
     * JUnit's default lifecycle makes a new instance per test, so each test starts with an empty
     * inventory and a fresh two-seed stack.
     */
    final Player player = new Player();
    final ItemStack seeds = new ItemStack(Items.WHEAT_SEEDS, 2);

    // The example loads AutoSow through fabric.mod.json, as Fabric does.
    @BeforeAll
    static void runExample() throws Exception {
        main(new String[0]);
    }

    static BlockState ripe(Block crop) {
        return crop.defaultBlockState().setValue(CropBlock.AGE, 7);
    }

    // Harvests at POS over farmland and answers what then stands there.
    BlockState sow(Level level, BlockState state) {
        level.setBlock(POS.below(), Blocks.FARMLAND.defaultBlockState(), 3);
        harvest(level, player, POS, state);
        return level.getBlockState(POS);
    }

    @Test
    void loadingMapsAModdedCropToItsSeedAndCarrotsToACarrot() {
        player.getInventory().add(new ItemStack(RICE_SEEDS));
        player.getInventory().add(new ItemStack(Items.CARROT));
        // A replanted rice shows that the rice seed, registered before the mod loaded, is used as
        // rice's seed.
        assertEquals(RICE.defaultBlockState(), sow(new ServerLevel(), ripe(RICE)));
        // Carrots are replanted from the carrot item itself, with no separate seed item.
        assertEquals(Blocks.CARROTS.defaultBlockState(), sow(new ServerLevel(), ripe(Blocks.CARROTS)));
    }

    @Test
    void replantingTakesOneSeedOnlyForARipeCropThatCanGrowOnTheServer() {
        // The inventory holds no wheat seeds yet, so the ripe wheat is broken and air stays.
        assertTrue(sow(new ServerLevel(), ripe(Blocks.WHEAT)).isAir());
        // Slot 9 is neither the selected slot nor the offhand, so any seed taken from it comes
        // from outside the hands.
        player.getInventory().setItem(9, seeds);
        // Age 6 is one below wheat's maximum of 7, so the unripe crop is not replanted.
        assertTrue(sow(new ServerLevel(), ripe(Blocks.WHEAT).setValue(CropBlock.AGE, 6)).isAir());
        // A client-side level gets no replant even with seeds and farmland.
        assertTrue(sow(new Level(true), ripe(Blocks.WHEAT)).isAir());
        // A fresh level has no farmland, so a replant could not survive here; the next assertion
        // shows that no seed was taken here or above.
        harvest(new ServerLevel(), player, POS, ripe(Blocks.WHEAT));
        assertEquals(2, seeds.getCount());
        // With one more seed in the offhand, the slot-9 stack loses only one seed across this sow
        // and the next, and the second sow replants.
        player.getInventory().setItem(Inventory.OFFHAND, new ItemStack(Items.WHEAT_SEEDS));
        sow(new ServerLevel(), ripe(Blocks.WHEAT));
        assertEquals(Blocks.WHEAT.defaultBlockState(), sow(new ServerLevel(), ripe(Blocks.WHEAT)));
        assertEquals(1, seeds.getCount());
    }

    @Test
    void shieldsACreativeReplantWithNoSeedForEightTicksOfItsLevel() {
        // Creative mode, with no seeds anywhere in the inventory.
        player.getAbilities().instabuild = true;
        ServerLevel level = new ServerLevel();
        sow(level, ripe(Blocks.WHEAT));
        // Ticks of other levels must not count toward this replant's shield.
        for (int count = 0; count < 8; count++) tick(new ServerLevel());
        for (int count = 0; count < 8; count++) {
            assertEquals(InteractionResult.FAIL, attack(level, player, POS));
            // harvest sets the ripe wheat again before firing BEFORE, which refuses the break
            // while the shield lasts.
            assertFalse(harvest(level, player, POS, ripe(Blocks.WHEAT)));
            tick(level);
        }
        // Eight ticks of the shield's own level end it: the attack passes and the break goes
        // through.
        assertEquals(InteractionResult.PASS, attack(level, player, POS));
        assertTrue(harvest(level, player, POS, ripe(Blocks.WHEAT)));
    }
}
