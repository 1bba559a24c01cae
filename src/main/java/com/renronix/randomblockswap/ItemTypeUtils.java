/*
 * Sorts items into categories by string tests on the path of their registry id alone, so the
 * namespace is ignored and any item whose path fits a pattern joins that category. Each predicate
 * looks the item up again through BuiltInRegistries.ITEM, and only isHeadBlock reads the block
 * registry instead. The item head test and the block head test share one suffix check. The
 * categories can overlap: a path such as "dragon_head" passes both isEndItem, through "dragon",
 * and isHeadItem, through "_head".
 */
package com.renronix.randomblockswap;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The item categories behind the pool filter and the Config flags, each told by the path of the
 * registry id.
 */
public final class ItemTypeUtils
{
    /**
     * Tested with endsWith, so "diamond_pickaxe" matches "_pickaxe". The leading underscore keeps
     * a bare path out, which is why the one-word names are listed in STUFF_NAMES.
     */
    private static final List<String> STUFF_SUFFIXES = List.of("_sword", "_pickaxe", "_axe", "_shovel", "_hoe",
            "_helmet", "_chestplate", "_leggings", "_boots");
    /**
     * Compared whole, so only these exact paths count: "bowl" contains "bow" but is not matched.
     */
    private static final List<String> STUFF_NAMES = List.of("bow", "crossbow", "trident", "shield", "mace");

    /** Items of the End, always left out of the pool. */
    public static boolean isEndItem(Item item)
    {
        String path = path(item);
        // Only "end_" is anchored at the start. The other words match anywhere in the path, so
        // "purpur_block" counts, while a path that merely ends in "end" does not.
        return path.startsWith("end_") || path.contains("purpur") || path.contains("chorus")
                || path.contains("shulker") || path.contains("dragon") || path.equals("elytra");
    }

    public static boolean isBoatItem(Item item)
    {
        // The "_raft" suffix takes in "bamboo_raft", which "_boat" would miss.
        return path(item).endsWith("_boat") || path(item).endsWith("_raft");
    }

    public static boolean isEggItem(Item item)
    {
        return path(item).endsWith("_spawn_egg");
    }

    public static boolean isMinecartItem(Item item)
    {
        // A substring test, so both "minecart" and "command_block_minecart" match.
        return path(item).contains("minecart");
    }

    public static boolean isDiskItem(Item item)
    {
        return path(item).startsWith("music_disc_");
    }

    /** Banner patterns and armour-trim templates. */
    public static boolean isPatternItem(Item item)
    {
        return path(item).endsWith("_banner_pattern") || path(item).endsWith("_armor_trim_smithing_template");
    }

    public static boolean isDyeItem(Item item)
    {
        return path(item).endsWith("_dye");
    }

    /** Tools, weapons and armour. */
    public static boolean isStuffItem(Item item)
    {
        String path = path(item);
        return STUFF_SUFFIXES.stream().anyMatch(path::endsWith) || STUFF_NAMES.contains(path);
    }

    public static boolean isHeadItem(Item item)
    {
        return isHead(path(item));
    }

    /** Standing and wall heads alike. */
    public static boolean isHeadBlock(Block block)
    {
        return isHead(BuiltInRegistries.BLOCK.getKey(block).getPath());
    }

    public static boolean isBucketItem(Item item)
    {
        // Has no leading underscore, so the empty "bucket" counts as well as "water_bucket".
        return path(item).endsWith("bucket");
    }

    private static boolean isHead(String path)
    {
        // Wall variants end the same way, so "zombie_wall_head" and "skeleton_wall_skull" both
        // match.
        return path.endsWith("_head") || path.endsWith("_skull");
    }

    private static String path(Item item)
    {
        return BuiltInRegistries.ITEM.getKey(item).getPath();
    }
}
