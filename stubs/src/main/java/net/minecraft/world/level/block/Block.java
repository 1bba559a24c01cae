// Stand-in of the Minecraft/Forge host.
package net.minecraft.world.level.block;

public class Block {}
