// Stand-in of the Minecraft/Forge host.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path)
{
    /** "minecraft" when the id names no namespace; null when it holds a character ids do not allow. */
    public static ResourceLocation tryParse(String id)
    {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, path) : null;
    }

    public String getPath()
    {
        return path;
    }

    @Override
    public String toString()
    {
        return namespace + ":" + path;
    }
}
