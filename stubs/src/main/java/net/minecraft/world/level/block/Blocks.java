// Stand-in of the Minecraft/Forge host.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;

/** The blocks the mod names, plain ones and head blocks: more kept blocks than pool items. */
public final class Blocks
{
    public static final Block AIR = register("air");
    public static final Block CAVE_AIR = register("cave_air");
    public static final Block VOID_AIR = register("void_air");
    public static final Block BEDROCK = register("bedrock");
    public static final Block SPAWNER = register("spawner");
    public static final Block REPEATING_COMMAND_BLOCK = register("repeating_command_block");
    public static final Block CHAIN_COMMAND_BLOCK = register("chain_command_block");
    public static final Block COMMAND_BLOCK = register("command_block");
    public static final Block STRUCTURE_VOID = register("structure_void");
    public static final Block STRUCTURE_BLOCK = register("structure_block");
    public static final Block LIGHT = register("light");
    public static final Block BARRIER = register("barrier");
    public static final Block JIGSAW = register("jigsaw");

    static
    {
        // Only these ids and the fields above are registered, whereas the game registers every
        // vanilla block. Many of them, granite and sand among others, have no entry in Items here.
        List.of("stone", "granite", "diorite", "andesite", "grass_block", "dirt", "coarse_dirt", "cobblestone",
                "oak_planks", "spruce_planks", "birch_planks", "oak_log", "spruce_log", "birch_log", "sand",
                "red_sand", "gravel", "gold_ore", "iron_ore", "coal_ore", "glass", "end_stone",
                "zombie_head", "zombie_wall_head", "skeleton_skull", "skeleton_wall_skull").forEach(Blocks::register);
    }

    private static Block register(String id)
    {
        return BuiltInRegistries.BLOCK.register(id, new Block());
    }
}
