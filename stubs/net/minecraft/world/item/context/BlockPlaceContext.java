// Stand-in for Minecraft, the host.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
