// Stand-in of the Minecraft/Forge host.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class FMLCommonSetupEvent
{
    public static EventBus<FMLCommonSetupEvent> getBus(BusGroup group)
    {
        return group.bus(FMLCommonSetupEvent.class);
    }
}
