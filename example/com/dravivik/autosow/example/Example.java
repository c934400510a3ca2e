// Plays the game's part: loads AutoSow as Fabric does, then harvests, attacks and ticks on a server level.
package com.dravivik.autosow.example;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class Example {
    public static void main(String[] args) throws Exception {
        String modJson = new String(Example.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Takes the first quoted string after the first "main" key of the mod's fabric.mod.json,
        // so a text such as "main": ["a.b.Init"] gives a.b.Init. That class is built with its
        // no-argument constructor and initialized once, which registers its listeners on the
        // static events before anything below fires them.
        String entrypoint = modJson.split("\"main\"")[1].split("\"")[1];
        ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();

        ServerLevel level = new ServerLevel();
        Player player = new Player();
        // Two seeds for three ripe crops, so the printed seeds-left count and the last crop show a
        // run that ends without seeds.
        player.getInventory().add(new ItemStack(Items.WHEAT_SEEDS, 2));
        for (int x = 0; x < 3; x++) {
            BlockPos pos = new BlockPos(x, 1, 0);
            // Farmland below lets a replant pass canSurvive, which here only asks for a non-air
            // block underneath.
            level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), 3);
            harvest(level, player, pos, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
            BlockState left = level.getBlockState(pos);
            // Air has no AGE value, so the age part is printed only for a standing crop.
            System.out.println("crop " + x + ": " + BuiltInRegistries.BLOCK.getKey(left.getBlock()).getPath()
                    + (left.isAir() ? "" : " age " + left.getValue(CropBlock.AGE))
                    + ", seeds left " + player.getMainHandItem().getCount());
        }
        // The attack and the eight end-of-tick events that follow all use this same level, where
        // the first crop stood.
        BlockPos replanted = new BlockPos(0, 1, 0);
        System.out.println("attack: " + attack(level, player, replanted));
        for (int count = 0; count < 8; count++) tick(level);
        System.out.println("attack after 8 ticks: " + attack(level, player, replanted));
    }

    // The game's order: BEFORE may refuse the break; else the block becomes air, then AFTER.
    public static boolean harvest(Level level, Player player, BlockPos pos, BlockState state) {
        // The crop is placed first so listeners can read it from the level as well as from state;
        // if BEFORE refuses, it stays standing and false is returned.
        level.setBlock(pos, state, 3);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, null)) return false;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        // AFTER gets the broken state, not the air that is now in the level.
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, null);
        return true;
    }

    /**
     * Gives the first listener result other than PASS, or PASS if every listener passes.
     */
    public static InteractionResult attack(Level level, Player player, BlockPos pos) {
        return AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, pos, Direction.UP);
    }

    /**
     * Fires only the end-of-level-tick event, once, for the given level.
     */
    public static void tick(ServerLevel level) {
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(level);
    }
}
