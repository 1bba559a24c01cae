// Stand-in of the Minecraft/Forge host.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer
{
    private final Path worldDir;
    private final ServerLevel overworld = new ServerLevel(this);

    public MinecraftServer(Path worldDir)
    {
        this.worldDir = worldDir;
    }

    public ServerLevel overworld()
    {
        return overworld;
    }

    public Path getWorldPath(LevelResource resource)
    {
        return worldDir.resolve(resource.id());
    }
}
