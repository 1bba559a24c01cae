// Stand-in of the Minecraft/Forge host.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;

/** The items the mod names, a few plain ones and at least one of each category it tells apart. */
public final class Items
{
    public static final Item AIR = register("air");
    public static final Item BEDROCK = register("bedrock");
    public static final Item SPAWNER = register("spawner");
    public static final Item TRIAL_SPAWNER = register("trial_spawner");
    public static final Item REPEATING_COMMAND_BLOCK = register("repeating_command_block");
    public static final Item CHAIN_COMMAND_BLOCK = register("chain_command_block");
    public static final Item COMMAND_BLOCK = register("command_block");
    public static final Item COMMAND_BLOCK_MINECART = register("command_block_minecart");
    public static final Item DEBUG_STICK = register("debug_stick");
    public static final Item STRUCTURE_VOID = register("structure_void");
    public static final Item STRUCTURE_BLOCK = register("structure_block");
    public static final Item WRITTEN_BOOK = register("written_book");
    public static final Item WRITABLE_BOOK = register("writable_book");
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    public static final Item KNOWLEDGE_BOOK = register("knowledge_book");
    public static final Item MAP = register("map");
    public static final Item LIGHT = register("light");
    public static final Item BARRIER = register("barrier");
    public static final Item JIGSAW = register("jigsaw");

    static
    {
        // Only these ids and the fields above are registered, in this order, whereas the game
        // registers every vanilla item.
        List.of("stone", "dirt", "oak_log", "cobblestone", "oak_planks", "apple", "stick",
                "oak_boat", "bamboo_raft", "zombie_spawn_egg", "minecart", "music_disc_cat", "flower_banner_pattern",
                "red_dye", "diamond_sword", "diamond_pickaxe", "iron_helmet", "zombie_head", "skeleton_skull",
                "water_bucket", "bucket", "end_stone", "purpur_block", "elytra").forEach(Items::register);
    }

    private static Item register(String id)
    {
        return BuiltInRegistries.ITEM.register(id, new Item());
    }
}
