// Stand-in for Minecraft, the host.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.*;

public final class BlockTags {
    public static final Set<Block> f_13090_ = Set.of(Blocks.OAK_PLANKS);
}
