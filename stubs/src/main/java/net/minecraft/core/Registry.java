// Stand-in of the Minecraft/Forge host.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** Entries by id, iterated in registration order. */
public final class Registry<T> implements Iterable<T>
{
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public T register(String id, T value)
    {
        ResourceLocation location = ResourceLocation.tryParse(id);
        byId.put(location, value);
        ids.put(value, location);
        return value;
    }

    public ResourceLocation getKey(T value)
    {
        return ids.get(value);
    }

    public T getValue(ResourceLocation id)
    {
        // An unknown id gives null here, while the game's item and block registries give air.
        return byId.get(id);
    }

    @Override
    public Iterator<T> iterator()
    {
        return byId.values().iterator();
    }
}
