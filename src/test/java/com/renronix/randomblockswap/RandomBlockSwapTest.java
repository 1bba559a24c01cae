/*
 * Runs the Launcher as a separate java process over a temporary game directory, then checks the
 * files left behind: the common config, and in each world folder itemdumper_mapping.dat, swap.txt
 * and items.txt. The mapping and swap files are read as "from -> to" pairs. Expected ids are
 * written as short space-separated paths that get the "minecraft:" prefix. The four cases are a
 * fresh world, a second start with a hand-written mapping, a config edited before the first start,
 * and a client session with one existing save and one new save.
 */
package com.renronix.randomblockswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the launcher in a child JVM, so that every run has fresh statics.
class RandomBlockSwapTest
{
    /**
     * Each plain block that Blocks registers in its list, heads left out and end_stone kept. With
     * heads off, the test expects exactly these as mapping keys.
     */
    private static final String KEPT_BLOCKS = "stone granite diorite andesite grass_block dirt coarse_dirt cobblestone "
            + "oak_planks spruce_planks birch_planks oak_log spruce_log birch_log sand red_sand gravel gold_ore iron_ore coal_ore glass end_stone";
    /**
     * The leading space lets this string be appended straight onto KEPT_BLOCKS.
     */
    private static final String HEAD_BLOCKS = " zombie_head zombie_wall_head skeleton_skull skeleton_wall_skull";
    /**
     * These are the registered items that match no ItemTypeUtils category. With every flag false,
     * the set of mapping values must be exactly these seven, so 22 keys share 7 values.
     */
    private static final String PLAIN_ITEMS = "stone dirt oak_log cobblestone oak_planks apple stick";

    @TempDir
    Path game;

    @Test
    void newWorldGetsConfigMappingItemsAndSwapFiles() throws Exception
    {
        String log = launch("world");
        // The client-setup text must be absent, because a start without --client posts no
        // FMLClientSetupEvent.
        assertTrue(log.contains("RandomBlockSwap: Mod constructor called !") && !log.contains("CLIENT SETUP"), log);
        String config = Files.readString(game.resolve("config/randomblockswap-common.toml"));
        assertTrue(config.startsWith("#Enable or disable saving the swap.txt file (true = enabled)\nsaveSwapsFile = true\n"), config);
        // Splitting gives one more piece than there are matches, so 9 means nine flags that
        // default to false, each after a comment ending "in the swap".
        assertEquals(9, config.split(" in the swap\nenable[A-Za-z]+ = false").length - 1, config);

        Map<String, String> mapping = pairs("world/itemdumper_mapping.dat");
        assertEquals(ids(KEPT_BLOCKS), mapping.keySet());
        assertEquals(ids(PLAIN_ITEMS), Set.copyOf(mapping.values()));
        // swap.txt must hold exactly the generated pairs. Lines without an arrow and header lines
        // are skipped on both sides.
        assertEquals(mapping, pairs("world/swap.txt"));
        // Fills the registries in this JVM too, so the expected list follows the same registration
        // order: the Items fields first, then its static list.
        Launcher.bootstrap();
        List<String> items = new ArrayList<>(List.of("# Liste de tous les items du jeu"));
        BuiltInRegistries.ITEM.forEach(item -> items.add(BuiltInRegistries.ITEM.getKey(item).toString()));
        assertEquals(items, Files.readAllLines(game.resolve("world/items.txt")));
    }

    @Test
    void laterStartReloadsTheMappingFile() throws Exception
    {
        launch("world");
        Map<String, String> generated = pairs("world/itemdumper_mapping.dat");
        Path config = game.resolve("config/randomblockswap-common.toml");
        // The flag is switched before the second start, so that diamond_sword is accepted as a
        // target in the new world.
        Files.writeString(config, Files.readString(config).replace("enableStuff = false", "enableStuff = true"));
        Files.createDirectories(game.resolve("hand"));
        // Only the last line should survive. The first is a comment, the second has no arrow, the
        // third and fourth name an unknown block and an unknown item, and the later bare "stone"
        // line replaces the earlier stone pair.
        Files.writeString(game.resolve("hand/itemdumper_mapping.dat"), "# minecraft:dirt -> minecraft:apple\n"
                + "minecraft:gravel minecraft:apple\nminecraft:no_block -> minecraft:apple\nsand -> minecraft:no_item\n"
                + "minecraft:stone -> minecraft:apple\nstone -> minecraft:diamond_sword\n");

        launch("world", "hand");
        // The existing world's mapping must come back unchanged, meaning a later start does not
        // regenerate it.
        assertEquals(generated, pairs("world/itemdumper_mapping.dat"));
        assertEquals(Map.of("minecraft:stone", "minecraft:diamond_sword"), pairs("hand/swap.txt"));
    }

    @Test
    void editedConfigReachesANewWorld() throws Exception
    {
        Files.createDirectories(game.resolve("config"));
        // The file is left partial on purpose. The missing keys must get their defaults, and with
        // saveSwapsFile false items.txt is still written but swap.txt is not.
        Files.writeString(game.resolve("config/randomblockswap-common.toml"), "enableBoats = true\nenableHeads = true\nsaveSwapsFile = false\n");
        launch("world");
        Map<String, String> mapping = pairs("world/itemdumper_mapping.dat");
        // With heads on, the four head blocks join the keys, the wall variants included.
        assertEquals(ids(KEPT_BLOCKS + HEAD_BLOCKS), mapping.keySet());
        assertEquals(ids(PLAIN_ITEMS + " oak_boat bamboo_raft zombie_head skeleton_skull"), Set.copyOf(mapping.values()));
        assertTrue(Files.exists(game.resolve("world/items.txt")) && !Files.exists(game.resolve("world/swap.txt")));
    }

    @Test
    void clientSessionRunsClientSetupAndKeepsEachWorldsOwnPairs() throws Exception
    {
        Files.createDirectories(game.resolve("saves/a"));
        Files.writeString(game.resolve("saves/a/itemdumper_mapping.dat"), "minecraft:zombie_head -> minecraft:apple\n");
        // In client mode the worlds "a" and "b" are resolved under saves/.
        String log = launch("--client", "--username", "Alex", "a", "b");
        assertTrue(log.contains("HELLO FROM CLIENT SETUP") && log.contains("MINECRAFT NAME >> Alex"), log);
        // World "a" already had a mapping, so its swap file holds only that single pair, while "b"
        // gets a freshly generated mapping.
        assertEquals(Map.of("minecraft:zombie_head", "minecraft:apple"), pairs("saves/a/swap.txt"));
        assertEquals(ids(KEPT_BLOCKS), pairs("saves/b/itemdumper_mapping.dat").keySet());
        assertEquals(ids(KEPT_BLOCKS), pairs("saves/b/swap.txt").keySet());
    }

    private String launch(String... args) throws Exception
    {
        // Uses the same java binary and classpath as the test JVM, naming the Launcher as the main
        // class and the temporary folder as --gameDir.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName(), "--gameDir", game.toString()));
        command.addAll(List.of(args));
        // stderr is merged into stdout, so the returned log holds both. The stream is read fully
        // before waitFor so that the child never blocks on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String log = new String(process.getInputStream().readAllBytes());
        // A nonzero exit fails the test and shows the whole log.
        assertEquals(0, process.waitFor(), log);
        return log;
    }

    private static Set<String> ids(String paths)
    {
        return Stream.of(paths.split(" ")).map(path -> "minecraft:" + path).collect(Collectors.toSet());
    }

    private Map<String, String> pairs(String file) throws Exception
    {
        Map<String, String> pairs = new HashMap<>();
        for (String line : Files.readAllLines(game.resolve(file)))
        {
            // A line counts only if it holds exactly one " -> " and does not start with "#". A
            // later line with the same key overwrites the earlier one.
            String[] pair = line.split(" -> ");
            if (pair.length == 2 && !line.startsWith("#"))
            {
                pairs.put(pair[0], pair[1]);
            }
        }
        return pairs;
    }
}
