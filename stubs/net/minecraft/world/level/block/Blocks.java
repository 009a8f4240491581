// Stand-in for Minecraft, the host.
package net.minecraft.world.level.block;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of(0.0F)));
    public static final Block STONE = register("stone", new Block(Properties.of(1.5F)));
    public static final Block f_49999_ = register("oak_log", new RotatedPillarBlock(Properties.of(2.0F)));
    /**
     * A plain block here; Minecraft's oak leaves random-tick to decay.
     */
    public static final Block f_50050_ = register("oak_leaves", new Block(Properties.of(0.2F)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of(2.0F)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register("minecraft:" + name, block);
        new BlockItem(block, new Item.Properties());
        return block;
    }
}
