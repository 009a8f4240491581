// Stand-in for Minecraft, the host.
package net.minecraft.world.level.block.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    public static final class Builder<T extends BlockEntity> {
        /**
         * The factory and blocks are dropped here; Minecraft keeps them to create and validate
         * entities.
         */
        public static <T extends BlockEntity> Builder<T> m_155273_(
                BiFunction<BlockPos, BlockState, ? extends T> factory, Block... validBlocks) {
            return new Builder<>();
        }

        public BlockEntityType<T> m_58966_(Object dataFixerType) {
            return new BlockEntityType<>();
        }
    }
}
