// Stand-in of the Minecraft/Forge host.
package net.minecraftforge.fml.config;

public final class ModConfig
{
    public enum Type
    {
        COMMON
    }
}
