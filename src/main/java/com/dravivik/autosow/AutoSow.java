/*
 * Replants mature crops that a player breaks on the server, taking one matching seed from the
 * player's hands or inventory. At startup it builds a crop-to-seed map from the registries, then
 * hooks the break, attack and level-tick events. After a break, getCropInfo picks the seed,
 * position and fresh state; reserveSeed takes a seed, the crop is placed, and its position goes
 * into recentlyPlanted with a tick countdown. While that countdown runs, breaking or attacking the
 * spot is refused, and each end-of-tick for a level counts down and expires that level's entries.
 * Creative players replant without spending seeds.
 */
package com.dravivik.autosow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.PitcherCropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AutoSow Mod - Automatically replants crops when harvested.
 */
public final class AutoSow implements ModInitializer {
    public static final String MOD_ID = "autosow";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Filled once in initializeCropMapping and read by getCropInfo only for CropBlock instances.
     */
    private static final Map<Block, Item> CROP_TO_SEED_MAP = new HashMap<>();
    /**
     * Number of ticks a replanted spot stays protected, counted by the ticks of the level that
     * holds it.
     */
    private static final int PROTECTION_TICKS = 8;

    /**
     * Written by the break handler and iterated with in-place removal and setValue in
     * onEndLevelTick; keys pair the level with the position.
     */
    private final Map<ReplantKey, Integer> recentlyPlanted = new ConcurrentHashMap<>();

    @Override
    public void onInitialize() {
        // The map must be filled before the break handlers can look crops up in it.
        initializeCropMapping();
        PlayerBlockBreakEvents.BEFORE.register(this::onBeforeBlockBreak);
        PlayerBlockBreakEvents.AFTER.register(this::onAfterBlockBreak);
        // A left-click on a protected spot returns FAIL, which cancels it; other clicks return
        // PASS.
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) ->
                protectRecentlyPlantedCrop(level, pos));
        ServerTickEvents.END_LEVEL_TICK.register(this::onEndLevelTick);
        LOGGER.info("AutoSow 2.7.0 initialized");
    }

    private void initializeCropMapping() {
        // Dynamically map every CropBlock to its seed item using consistent naming patterns.
        BuiltInRegistries.BLOCK.stream()
                .filter(block -> block instanceof CropBlock)
                .forEach(cropBlock -> {
                    // The seed is matched by substring: "wheat" matches the first item whose path
                    // contains "wheat" and "seed". "beetroots" never matches "beetroot_seeds", and
                    // "carrots" has no seed item, so the explicit entries below are needed.
                    String blockName = BuiltInRegistries.BLOCK.getKey(cropBlock).getPath();
                    BuiltInRegistries.ITEM.stream()
                            .filter(item -> {
                                String itemName = BuiltInRegistries.ITEM.getKey(item).getPath();
                                return itemName.contains(blockName) && (itemName.contains("seeds") || itemName.contains("seed"));
                            })
                            .findFirst()
                            .ifPresent(seedItem -> CROP_TO_SEED_MAP.put(cropBlock, seedItem));
                });

        // Override exceptions for vanilla behaviors.
        CROP_TO_SEED_MAP.put(Blocks.WHEAT, Items.WHEAT_SEEDS);
        // These puts run after the scan, so they replace anything the name match found for the
        // same blocks.
        CROP_TO_SEED_MAP.put(Blocks.CARROTS, Items.CARROT);
        CROP_TO_SEED_MAP.put(Blocks.POTATOES, Items.POTATO);
        CROP_TO_SEED_MAP.put(Blocks.BEETROOTS, Items.BEETROOT_SEEDS);
        CROP_TO_SEED_MAP.put(Blocks.TORCHFLOWER_CROP, Items.TORCHFLOWER_SEEDS);
        CROP_TO_SEED_MAP.put(Blocks.PITCHER_CROP, Items.PITCHER_POD);
        CROP_TO_SEED_MAP.put(Blocks.NETHER_WART, Items.NETHER_WART);
    }

    /**
     * Returning false cancels the break, so a crop replanted at this position cannot be broken
     * again until its countdown ends. The client side is never blocked.
     */
    private boolean onBeforeBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // Cancel breaking a crop that was just replanted at this position.
        return level.isClientSide() || !recentlyPlanted.containsKey(new ReplantKey(level, pos.immutable()));
    }

    private void onAfterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        if (level.isClientSide()) return;
        CropInfo cropInfo = getCropInfo(state, pos);
        if (cropInfo == null) return;

        ItemStack reservedSeed = reserveSeed(player, cropInfo.seedItem());
        // An empty reservation means either no seed was found or the player is in creative mode.
        // Only creative players continue without a seed.
        if (reservedSeed.isEmpty() && !player.getAbilities().instabuild) return;

        BlockState plantState = cropInfo.plantState();
        BlockPos plantPos = cropInfo.plantPos();

        // Only replant into an empty spot where the crop can survive; otherwise refund the seed.
        if (level.getBlockState(plantPos).isAir()
                && plantState.canSurvive(level, plantPos)
                && level.setBlock(plantPos, plantState, 3)) {
            // The key uses plantPos, which for a pitcher can be one block below the broken block.
            // immutable() keeps the stored key from changing if a mutable position is reused.
            recentlyPlanted.put(new ReplantKey(level, plantPos.immutable()), PROTECTION_TICKS);
        } else {
            // Placement failed because the spot was occupied, the crop could not survive, or
            // setBlock returned false. The seed taken in reserveSeed goes back to the player.
            refundReservedSeed(player, reservedSeed);
        }
    }

    private InteractionResult protectRecentlyPlantedCrop(Level level, BlockPos pos) {
        if (level.isClientSide()) return InteractionResult.PASS;
        return recentlyPlanted.containsKey(new ReplantKey(level, pos.immutable()))
                ? InteractionResult.FAIL
                : InteractionResult.PASS;
    }

    /**
     * Only entries of the ticking level are counted down. With PROTECTION_TICKS at 8, an entry
     * reaches 0 on that level's eighth tick and is removed.
     */
    private void onEndLevelTick(ServerLevel level) {
        Iterator<Map.Entry<ReplantKey, Integer>> iterator = recentlyPlanted.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ReplantKey, Integer> entry = iterator.next();
            if (entry.getKey().level() != level) continue;
            int timeLeft = entry.getValue() - 1;
            if (timeLeft <= 0) {
                iterator.remove();
            } else {
                entry.setValue(timeLeft);
            }
        }
    }

    private CropInfo getCropInfo(BlockState state, BlockPos harvestedPos) {
        Block block = state.getBlock();

        // Mature CropBlock: replant at the harvested position.
        if (block instanceof CropBlock crop) {
            // Breaking an immature crop returns null, so nothing is replanted.
            if (!crop.isMaxAge(state)) return null;
            Item seedItem = CROP_TO_SEED_MAP.get(crop);
            return seedItem == null ? null : new CropInfo(seedItem, crop.defaultBlockState(), harvestedPos);
        }

        // Pitcher crop at AGE 4: replant at the lower half.
        if (block == Blocks.PITCHER_CROP && state.getValue(PitcherCropBlock.AGE) >= 4) {
            // When the upper half of the pitcher is broken, the replant goes into the lower block.
            BlockPos plantPos = state.getValue(PitcherCropBlock.HALF) == DoubleBlockHalf.UPPER
                    ? harvestedPos.below()
                    : harvestedPos;
            return new CropInfo(Items.PITCHER_POD, Blocks.PITCHER_CROP.defaultBlockState(), plantPos);
        }

        // Nether wart is not a CropBlock; a mature stage replants at age 0.
        if (block == Blocks.NETHER_WART && state.getValue(NetherWartBlock.AGE) >= 3) {
            // Mature nether wart is replanted as a new plant at its default state.
            return new CropInfo(Items.NETHER_WART, Blocks.NETHER_WART.defaultBlockState(), harvestedPos);
        }

        return null;
    }

    private ItemStack reserveSeed(Player player, Item seedItem) {
        // Creative players consume nothing, so an empty stack is returned without searching.
        if (player.getAbilities().instabuild) return ItemStack.EMPTY;
        ItemStack seeds = findSeedsForCrop(player, seedItem);
        if (seeds.isEmpty()) return ItemStack.EMPTY;
        // This shrinks the stack in the player's inventory. The new single stack is what
        // refundReservedSeed can give back.
        seeds.shrink(1);
        return new ItemStack(seedItem);
    }

    private void refundReservedSeed(Player player, ItemStack reservedSeed) {
        if (reservedSeed.isEmpty() || player.getAbilities().instabuild) return;
        ItemStack refund = reservedSeed.copy();
        // If the inventory cannot take the refund, whatever remains of it is dropped as an item.
        if (!player.getInventory().add(refund)) player.drop(refund, false);
    }

    private ItemStack findSeedsForCrop(Player player, Item seedItem) {
        // The held hands are checked first, so a seed is taken from the main hand, then the
        // offhand, before any other slot.
        if (player.getMainHandItem().getItem() == seedItem) return player.getMainHandItem();
        if (player.getOffhandItem().getItem() == seedItem) return player.getOffhandItem();

        Inventory inventory = player.getInventory();
        // The first slot holding the seed item is used, in slot order.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.getItem() == seedItem) return stack;
        }
        return ItemStack.EMPTY;
    }

    /**
     * The item to consume, the state to place and where to place it.
     */
    private record CropInfo(Item seedItem, BlockState plantState, BlockPos plantPos) {}

    /**
     * Identifies a protected spot by its level and position.
     */
    private record ReplantKey(Level level, BlockPos pos) {}
}
