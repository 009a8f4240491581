// Stand-in for Minecraft, the host.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /**
     * Only block entity tickers run here; Minecraft's tick also runs random and scheduled block
     * ticks.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void tick() {
        gameTime++;
        for (BlockEntity entity : new ArrayList<>(blockEntities.values())) {
            BlockState state = m_8055_(entity.f_58858_);
            BlockEntityTicker ticker = ((EntityBlock) state.m_60734_()).m_142354_(this, state, entity.getType());
            if (ticker != null) {
                ticker.tick(this, entity.f_58858_, state, entity);
            }
        }
    }
}
