/*
 * Declares a Forge config spec of boolean switches that decide which item categories may enter the
 * random block-to-item pool and whether a swap listing file is written. When the config loads, it
 * copies the switch values into plain static fields. Each private BooleanValue is defined on the
 * shared BUILDER, and SPEC is built from everything defined before it. RandomBlockSwap registers
 * SPEC as a common config, and its generation code reads the static fields rather than the spec
 * values. Until onLoad runs, those fields hold the Java default of false.
 */
package com.renronix.randomblockswap;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = RandomBlockSwap.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * This is the only switch that defaults to true; every category switch below defaults to
     * false, so those categories are left out of the pool unless a player turns them on.
     */
    private static final ForgeConfigSpec.BooleanValue SAVE_SWAPS_FILE = BUILDER.comment("Enable or disable saving the swap.txt file (true = enabled)")
            .define("saveSwapsFile", true);

    private static final ForgeConfigSpec.BooleanValue ENABLE_BOATS = BUILDER.comment("Enable or disable boats in the swap")
            .define("enableBoats", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_EGGS = BUILDER.comment("Enable or disable spawn eggs in the swap")
            .define("enableEggs", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_MINECARTS = BUILDER.comment("Enable or disable minecarts in the swap")
            .define("enableMinecarts", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_DISKS = BUILDER.comment("Enable or disable music disks in the swap")
            .define("enableDisks", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_PATTERNS = BUILDER.comment("Enable or disable patterns in the swap")
            .define("enablePatterns", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_DYES = BUILDER.comment("Enable or disable dyes in the swap")
            .define("enableDyes", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_STUFF = BUILDER.comment("Enable or disable stuff in the swap")
            .define("enableStuff", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_HEADS = BUILDER.comment("Enable or disable heads in the swap")
            .define("enableHeads", false);

    private static final ForgeConfigSpec.BooleanValue ENABLE_BUCKETS = BUILDER.comment("Enable or disable buckets in the swap")
            .define("enableBuckets", false);


    /**
     * Must stay after every define; a definition placed below this line would not be part of the
     * registered spec.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean logDirtBlock;
    public static boolean saveSwapsFile;
    public static boolean enableBoats;
    public static boolean enableEggs;
    public static boolean enableMinecarts;
    public static boolean enableDisks;
    public static boolean enablePatterns;
    public static boolean enableDyes;
    public static boolean enableStuff;
    public static boolean enableHeads;
    public static boolean enableBuckets;

    /**
     * The class annotation subscribes this method on the mod bus, so it runs for config events of
     * this mod. It copies each value into a public field so other code reads a plain boolean
     * without going through the spec.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {

        saveSwapsFile = SAVE_SWAPS_FILE.get();
        enableBoats = ENABLE_BOATS.get();
        enableEggs = ENABLE_EGGS.get();
        enableMinecarts = ENABLE_MINECARTS.get();
        enableDisks = ENABLE_DISKS.get();
        enablePatterns = ENABLE_PATTERNS.get();
        enableDyes = ENABLE_DYES.get();
        enableStuff = ENABLE_STUFF.get();
        enableHeads = ENABLE_HEADS.get();
        enableBuckets = ENABLE_BUCKETS.get();
    }
}
