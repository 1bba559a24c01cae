// Stand-in of the Minecraft/Forge host.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

/** One bus for each event type. */
public final class BusGroup
{
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> bus(Class<T> type)
    {
        return (EventBus<T>) buses.computeIfAbsent(type, key -> new EventBus<>());
    }
}
