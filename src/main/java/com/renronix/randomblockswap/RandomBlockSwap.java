/*
 * On server start, builds or reloads a per-world assignment of blocks to random items and writes
 * text listings into the world folder. The constructor attaches onServerStarting to the
 * server-start bus and registers Config.SPEC. onServerStarting clears the static map. If the world
 * has no mapping file, it filters the item registry using fixed exclusions plus the categories
 * switched off in Config, tested through ItemTypeUtils. It then shuffles the items with a freshly
 * seeded Random, deals them to blocks in turn and stores the result through saveMapping. In both
 * cases it then calls loadMapping, writes items.txt and, when Config.saveSwapsFile is set, writes
 * swap.txt.
 */
package com.renronix.randomblockswap;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod(RandomBlockSwap.MODID)
public final class RandomBlockSwap
{
    public static final String MODID = "randomblockswap";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Static, so it outlives a single server start; onServerStarting empties it first, so it holds
     * only the pairs of the world being started.
     */
    public static final Map<Block, Item> blockToRandomItem = new HashMap<>();
    /**
     * Set from a new seed when a mapping is generated, or from a "__SEED__" entry when the mapping
     * file contains one; its only use is to seed random.
     */
    private long mappingSeed;
    private Random random;

    /**
     * The loading context supplies the mod bus group for setup listeners, while server start is
     * heard on the global ServerStartingEvent.BUS.
     */
    public RandomBlockSwap(FMLJavaModLoadingContext context)
    {
        LOGGER.info("RandomBlockSwap: Mod constructor called !");
        BusGroup modBusGroup = context.getModBusGroup();

        FMLCommonSetupEvent.getBus(modBusGroup).addListener(this::commonSetup);
        ServerStartingEvent.BUS.addListener(this::onServerStarting);
        
        // Registered as COMMON, so the resulting ModConfigEvent reaches Config.onLoad and fills
        // the switch fields read during generation.
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * The file sits in the root of the world save folder, so each world keeps its own assignment;
     * whether it exists decides between generating a new mapping and reusing the stored one.
     */
    private File getMappingFile(ServerLevel level) {
        return new File(level.getServer().getWorldPath(LevelResource.ROOT).toFile(), "itemdumper_mapping.dat");
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {

    }

    public void onServerStarting(ServerStartingEvent event) {
        blockToRandomItem.clear();
        // The overworld is used only to reach the server and its world path; no dimension-specific
        // data is read.
        ServerLevel level = event.getServer().overworld();
        File mappingFile = getMappingFile(level);
        
        // Si le mapping n'existe pas encore, on le génère et on le sauvegarde
        if (!mappingFile.exists()) {
            // XORs the high 64 bits of a random UUID with the nanosecond clock, so each newly
            // generated world gets a different seed and therefore a different shuffle.
            mappingSeed = UUID.randomUUID().getMostSignificantBits() ^ System.nanoTime();
            random = new Random(mappingSeed);
            
            // Collecte tous les items disponibles, en excluant certains items spéciaux
            List<Item> allItems = new ArrayList<>();
            for (Item item : BuiltInRegistries.ITEM) {
                // Any single match skips the item. The Config flags are read at this moment, so
                // changing them later only affects worlds whose mapping file is generated after
                // the change.
                if (item == Items.AIR
                    || item == Items.BEDROCK
                    // spawner
                    || item == Items.SPAWNER
                    || item == Items.TRIAL_SPAWNER
                    // command block
                    || item == Items.REPEATING_COMMAND_BLOCK
                    || item == Items.CHAIN_COMMAND_BLOCK
                    || item == Items.COMMAND_BLOCK
                    || item == Items.COMMAND_BLOCK_MINECART
                    // structure block
                    || item == Items.DEBUG_STICK
                    || item == Items.STRUCTURE_VOID
                    || item == Items.STRUCTURE_BLOCK
                    // book item
                    || item == Items.WRITTEN_BOOK
                    || item == Items.WRITABLE_BOOK
                    || item == Items.ENCHANTED_BOOK
                    || item == Items.KNOWLEDGE_BOOK
                    // map item
                    || item == Items.MAP
                    || item == Items.LIGHT
                    || item == Items.BARRIER
                    || item == Items.JIGSAW
                     || ItemTypeUtils.isEndItem(item)
                     || (!Config.enableBoats && ItemTypeUtils.isBoatItem(item))
                     || (!Config.enableEggs && ItemTypeUtils.isEggItem(item))
                     || (!Config.enableMinecarts && ItemTypeUtils.isMinecartItem(item))
                     || (!Config.enableDisks && ItemTypeUtils.isDiskItem(item))
                     || (!Config.enablePatterns && ItemTypeUtils.isPatternItem(item))
                     || (!Config.enableDyes && ItemTypeUtils.isDyeItem(item))
                     || (!Config.enableStuff && ItemTypeUtils.isStuffItem(item))
                     || (!Config.enableHeads && ItemTypeUtils.isHeadItem(item))
                     || (!Config.enableBuckets && ItemTypeUtils.isBucketItem(item))

                ) {

                    continue;
                }
                allItems.add(item);
            }
            // Mélange la liste d'items
            Collections.shuffle(allItems, random);
            // Associe chaque bloc à un item du pool (le pool est parcouru en boucle)
            int i = 0;
            // Blocks are visited in registry order, so all randomness comes from the shuffled
            // pool. A skipped block does not advance i, so only mapped blocks consume pool
            // positions.
            for (Block block : BuiltInRegistries.BLOCK) {
                // Exclut les blocs spéciaux
                if (block == Blocks.AIR || block == Blocks.CAVE_AIR || block == Blocks.VOID_AIR
                    || block == Blocks.BEDROCK
                    || block == Blocks.SPAWNER
                    || block == Blocks.REPEATING_COMMAND_BLOCK
                    || block == Blocks.CHAIN_COMMAND_BLOCK
                    || block == Blocks.COMMAND_BLOCK
                    || block == Blocks.STRUCTURE_VOID
                    || block == Blocks.STRUCTURE_BLOCK
                    || block == Blocks.LIGHT
                    || block == Blocks.BARRIER
                    || block == Blocks.JIGSAW
                    || (!Config.enableHeads && ItemTypeUtils.isHeadBlock(block))
                ) continue;
                // With a pool of 3 items, i = 0..4 picks items 0, 1, 2, 0, 1. When there are more
                // blocks than items, items repeat; when there are more items than blocks, the tail
                // of the pool goes unused. An empty pool makes the modulo throw
                // ArithmeticException.
                Item item = allItems.get(i % allItems.size());
                blockToRandomItem.put(block, item);
                i++;
            }
            // The map is written before loadMapping reads it back. After this point the map
            // reflects the file text, and pairs whose ids do not resolve again are not re-added by
            // the load.
            saveMapping(level, mappingFile);
        }
        
        // Charge le mapping existant ou nouvellement généré
        loadMapping(level, mappingFile);

        // --- Sauvegarde la liste des items dans items.txt ---
        File worldDir = level.getServer().getWorldPath(LevelResource.ROOT).toFile();
        // Rewritten on every server start. It lists every registered item id, excluded ones
        // included, one per line after a header.
        File itemsFile = new File(worldDir, "items.txt");
        // PrintWriter(File) creates or truncates the file; if it cannot be opened, the
        // FileNotFoundException is an IOException, so it is caught and logged and the server start
        // continues.
        try (PrintWriter out = new PrintWriter(itemsFile)) {
            out.println("# Liste de tous les items du jeu");
            for (Item item : BuiltInRegistries.ITEM) {
                var id = BuiltInRegistries.ITEM.getKey(item);
                out.println(id.toString());
            }
        } catch (IOException e) {
            LOGGER.error("Erreur lors de la sauvegarde de items.txt: " + e.getMessage());
        }

        // items.txt has already been written by this point, so this flag only controls swap.txt.
        if (!Config.saveSwapsFile) return;
        // --- Sauvegarde de la liste bloc->item dans swap.txt ---
        File pairFile = new File(worldDir, "swap.txt");
        LOGGER.info("[RandomBlockSwap] Tentative de sauvegarde du mapping dans : " + pairFile.getAbsolutePath());
        LOGGER.info("[RandomBlockSwap] Nombre de paires bloc->item à écrire dans swap.txt : " + blockToRandomItem.size());
        // An empty map is only logged; the file is still written, containing just the header
        // lines.
        if (blockToRandomItem.isEmpty()) {
            LOGGER.error("[RandomBlockSwap] Le mapping bloc->item est vide, swap.txt ne sera pas utile.");
        }
        try (PrintWriter out = new PrintWriter(pairFile)) {
            out.println("# List of block -> item pairs generated by RandomBlockSwap");
            out.println("# Format: block -> item");
            out.println("# World: " + worldDir.getName());
            out.println();
            // Entries come out in HashMap order, not registry order, so the line order of swap.txt
            // can differ from one run to the next.
            for (var entry : blockToRandomItem.entrySet()) {
                String blockId = BuiltInRegistries.BLOCK.getKey(entry.getKey()).toString();
                String itemId = BuiltInRegistries.ITEM.getKey(entry.getValue()).toString();
                out.println(blockId + " -> " + itemId);
            }
            LOGGER.info("[RandomBlockSwap] swap.txt sauvegardé avec succès dans " + pairFile.getAbsolutePath());
        } catch (IOException e) {
            LOGGER.error("[RandomBlockSwap] Erreur lors de la sauvegarde de swap.txt : " + e.getMessage());
        }
        // --- FIN swap.txt ---
    }

    /**
     * Writes the same "block -> item" lines as swap.txt without the world line. The header lines
     * start with "#" and the blank line has no separator, so loadMapping skips all of them.
     */
    private void saveMapping(ServerLevel level, File mappingFile) {
        try (PrintWriter out = new PrintWriter(mappingFile)) {
            out.println("# Mapping bloc -> item généré par RandomBlockSwap");
            out.println("# Format: block -> item");
            out.println();
            for (var entry : blockToRandomItem.entrySet()) {
                String blockId = BuiltInRegistries.BLOCK.getKey(entry.getKey()).toString();
                String itemId = BuiltInRegistries.ITEM.getKey(entry.getValue()).toString();
                out.println(blockId + " -> " + itemId);
            }
        } catch (IOException e) {
            LOGGER.error("Erreur lors de la sauvegarde du mapping: " + e.getMessage());
        }
    }

    /**
     * Does nothing if the file is absent. It only adds to blockToRandomItem without clearing it,
     * so when called right after generation it overwrites keys that already exist with the same
     * pairs.
     */
    private void loadMapping(ServerLevel level, File mappingFile) {
        if (mappingFile.exists()) {
            try (BufferedReader in = new BufferedReader(new FileReader(mappingFile))) {
                // Lit le format texte "block -> item" écrit par saveMapping
                Map<String, String> idPairs = new HashMap<>();
                String line;
                while ((line = in.readLine()) != null) {
                    // For "minecraft:stone -> minecraft:apple", separator is 15, the block id is
                    // substring(0, 15) and the item id starts at 15 + 4 = 19, 4 being the
                    // length of " -> ".
                    int separator = line.indexOf(" -> ");
                    if (line.startsWith("#") || separator < 0) continue;
                    // Each side is trimmed. If the same block id appears on several lines, the
                    // last one wins because put replaces the earlier value.
                    idPairs.put(line.substring(0, separator).trim(), line.substring(separator + 4).trim());
                }
                
                // Récupérer la graine si elle existe
                if (idPairs.containsKey("__SEED__")) {
                    mappingSeed = Long.parseLong(idPairs.get("__SEED__"));
                    random = new Random(mappingSeed);
                }
                
                // Reconstruire le mapping bloc->item
                for (Map.Entry<String, String> entry : idPairs.entrySet()) {
                    if (entry.getKey().equals("__SEED__")) continue;
                    
                    // A pair is kept only when both lookups return non-null.
                    // ResourceLocation.tryParse returns null for a malformed id instead of
                    // throwing.
                    Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocation.tryParse(entry.getKey()));
                    Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(entry.getValue()));
                    
                    if (block != null && item != null) {
                        blockToRandomItem.put(block, item);
                    }
                }
                // The count goes to standard output rather than LOGGER, so it does not carry the
                // logger's formatting.
                System.out.println("[ItemDumper] Mapping loaded: " + blockToRandomItem.size() + " associations");
            } catch (IOException e) {
                System.err.println("[ItemDumper] Error loading mapping: " + e.getMessage());
            }
        }
    }

    /**
     * Registered only on the client distribution, so a dedicated server never loads
     * Minecraft.getInstance() through this class.
     */
    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
        }
    }
}
