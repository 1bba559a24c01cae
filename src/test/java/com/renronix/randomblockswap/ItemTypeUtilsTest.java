/*
 * Checks every ItemTypeUtils predicate against one id that must pass and one that must fail,
 * resolving each id through ForgeRegistries after Launcher.bootstrap has filled the registries.
 * Most failing ids are picked from a neighbouring category, such as "zombie_head" for the egg
 * rule, so that a pattern that is too loose would show. isHeadBlock, the only block predicate, is
 * tested on its own against the block registry.
 */
package com.renronix.randomblockswap;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemTypeUtilsTest
{
    @Test
    void eachCategoryTakesItsOwnItems() throws Exception
    {
        // The registries are filled only by this call, and without it every lookup below finds
        // nothing.
        Launcher.bootstrap();
        assertRule(ItemTypeUtils::isEndItem, "elytra", "stone");
        // A second End case, "end_stone", exercises the prefix test, while "elytra" above
        // exercises the exact-name test.
        assertRule(ItemTypeUtils::isEndItem, "end_stone", "oak_log");
        assertRule(ItemTypeUtils::isBoatItem, "bamboo_raft", "minecart");
        assertRule(ItemTypeUtils::isEggItem, "zombie_spawn_egg", "zombie_head");
        assertRule(ItemTypeUtils::isMinecartItem, "minecart", "oak_boat");
        assertRule(ItemTypeUtils::isDiskItem, "music_disc_cat", "red_dye");
        assertRule(ItemTypeUtils::isPatternItem, "flower_banner_pattern", "stick");
        assertRule(ItemTypeUtils::isDyeItem, "red_dye", "diamond_sword");
        assertRule(ItemTypeUtils::isStuffItem, "diamond_pickaxe", "stick");
        assertRule(ItemTypeUtils::isHeadItem, "skeleton_skull", "zombie_spawn_egg");
        assertRule(ItemTypeUtils::isBucketItem, "water_bucket", "stone");
        // "zombie_wall_head" is a block id with no item, so it has to be resolved in BLOCKS rather
        // than ITEMS.
        Predicate<String> headBlock = id -> ItemTypeUtils.isHeadBlock(ForgeRegistries.BLOCKS.getValue(ResourceLocation.tryParse(id)));
        assertTrue(headBlock.test("zombie_wall_head") && !headBlock.test("stone"));
    }

    private static void assertRule(Predicate<Item> rule, String in, String out)
    {
        // The id is passed as the assertion message, so a failure names the item that broke the
        // rule.
        assertTrue(rule.test(ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(in))), in);
        assertFalse(rule.test(ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(out))), out);
    }
}
