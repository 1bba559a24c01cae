// Stand-in of the Minecraft/Forge host: the launcher, doing what Forge and the game do.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Arguments: [--client] [--username NAME] [--gameDir DIR] WORLD... */
public final class Launcher
{
    public static void main(String[] args) throws Exception
    {
        boolean client = false;
        String username = "Player";
        Path gameDir = Path.of("");
        List<String> worlds = new ArrayList<>();
        for (int i = 0; i < args.length; i++)
        {
            switch (args[i])
            {
                case "--client" -> client = true;
                case "--username" -> username = args[++i];
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                default -> worlds.add(args[i]);
            }
        }
        bootstrap();

        // The mod id comes from mods.toml, and the mod's classes are those beside it.
        URL modsToml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
        Config toml = TomlFormat.instance().createParser().parse(modsToml);
        String modId = toml.<List<Config>>get("mods").get(0).get("modId");
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        BusGroup modBus = context.getModBusGroup();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root))
        {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList())
            {
                String name = root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name, false, Launcher.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId))
                {
                    type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Every subscriber method is added to the mod bus group whatever its bus() says,
                // while Forge puts Bus.FORGE subscribers on its game event bus.
                if (subscriber == null || !subscriber.modid().equals(modId)
                        || !List.of(subscriber.value()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER))
                {
                    continue;
                }
                for (Method method : type.getDeclaredMethods())
                {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                    {
                        method.setAccessible(true);
                        modBus.bus(method.getParameterTypes()[0]).addListener(event -> invoke(method, event));
                    }
                }
            }
        }

        for (var config : context.getConfigs().entrySet())
        {
            String fileName = modId + "-" + config.getKey().name().toLowerCase(Locale.ROOT) + ".toml";
            config.getValue().load(gameDir.resolve("config").resolve(fileName));
            // Posts a plain ModConfigEvent once for each registered config, where Forge posts
            // ModConfigEvent.Loading carrying the config.
            modBus.bus(ModConfigEvent.class).post(new ModConfigEvent());
        }
        FMLCommonSetupEvent.getBus(modBus).post(new FMLCommonSetupEvent());
        if (client)
        {
            new Minecraft(new Minecraft.User(username));
            modBus.bus(FMLClientSetupEvent.class).post(new FMLClientSetupEvent());
        }

        // Each named world is started one after another in this single process, and each start
        // posts only ServerStartingEvent on its static bus. The game runs one server at a time and
        // posts many more lifecycle events.
        for (String world : worlds)
        {
            Path worldDir = client ? gameDir.resolve("saves").resolve(world) : gameDir.resolve(world);
            Files.createDirectories(worldDir);
            ServerStartingEvent.BUS.post(new ServerStartingEvent(new MinecraftServer(worldDir)));
        }
    }

    /** Fills the registries, as the game's bootstrap does before any mod is loaded. */
    public static void bootstrap() throws IllegalAccessException
    {
        MethodHandles.lookup().ensureInitialized(Blocks.class);
        MethodHandles.lookup().ensureInitialized(Items.class);
    }

    private static void invoke(Method method, Object event)
    {
        try
        {
            method.invoke(null, event);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
