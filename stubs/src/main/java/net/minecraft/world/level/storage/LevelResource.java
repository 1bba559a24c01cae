// Stand-in of the Minecraft/Forge host.
package net.minecraft.world.level.storage;

/** A path inside the world folder; ROOT is the folder itself. */
public record LevelResource(String id)
{
    public static final LevelResource ROOT = new LevelResource("");
}
