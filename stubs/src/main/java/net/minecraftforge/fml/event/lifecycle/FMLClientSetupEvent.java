// Stand-in of the Minecraft/Forge host.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {}
