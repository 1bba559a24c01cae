// Stand-in of the Minecraft/Forge host.
package net.minecraft.world.item;

public class Item {}
