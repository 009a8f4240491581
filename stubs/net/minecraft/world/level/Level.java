// Stand-in for Minecraft, the host.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelReader {
    public final boolean f_46443_;
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected long gameTime;

    public Level(boolean isClientSide) {
        f_46443_ = isClientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Flags are ignored here; Minecraft uses them for neighbour updates and client sync.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) {
            return false;
        }
        states.put(pos, state);
        if (!state.m_60713_(old.m_60734_())) {
            blockEntities.remove(pos);
        }
        if (state.m_155947_() && !blockEntities.containsKey(pos)) {
            BlockEntity entity = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
            if (entity != null) {
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
        return true;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * Fixed true here; in Minecraft it depends on whether the chunk is loaded.
     */
    public boolean m_46805_(BlockPos pos) {
        return true;
    }
}
