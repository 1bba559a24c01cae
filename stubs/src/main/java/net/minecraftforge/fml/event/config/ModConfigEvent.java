// Stand-in of the Minecraft/Forge host.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {}
