/*
 * Defines the trunk log block, which has two kinds of state: a starter state, placed by players,
 * and a non-starter state used for grown trunk pieces. Only starter states get a
 * DuplicatorTreeBlockEntity and a ticker. The growth and bonemeal hooks look up that entity at the
 * block's own position and hand the work to its tryGrow or serverTick. Non-starter logs act as a
 * plain pillar block with no entity.
 */
package com.example.duplicatortree;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DuplicatorLogBlock extends RotatedPillarBlock implements EntityBlock, BonemealableBlock {
    /**
     * True marks the base log that owns the tree entity; DuplicatorTreeBlockEntity writes false
     * into the trunk pieces it places above the base.
     */
    public static final BooleanProperty STARTER = BooleanProperty.m_61465_("starter");

    public DuplicatorLogBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Starter defaults to true, so any state built from the default is a starter unless
        // STARTER is set to false afterwards.
        m_49959_(m_49966_().m_61124_(STARTER, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(STARTER);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement always uses the Y axis and a starter state, so a placed log stands upright and
        // always gets a block entity.
        return m_49966_().m_61124_(f_55923_, Direction.Axis.Y).m_61124_(STARTER, true);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Non-starter trunk logs return null, so only the base keeps growth and duplication state.
        return state.m_61143_(STARTER) ? new DuplicatorTreeBlockEntity(pos, state) : null;
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(STARTER);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(STARTER)) {
            return;
        }

        BlockEntity entity = level.m_7702_(pos);
        // The entity check guards against a missing or foreign block entity at this position. Once
        // the tree is COMPLETE, growth is skipped here.
        if (entity instanceof DuplicatorTreeBlockEntity tree && tree.isGrowing()) {
            tree.tryGrow();
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Gives no ticker when level.f_46443_ is set or the state is not a starter. Otherwise
        // serverTick runs on every tick of the base entity.
        if (level.f_46443_ || !state.m_61143_(STARTER)) {
            return null;
        }
        return (tickLevel, pos, tickState, entity) -> {
            if (entity instanceof DuplicatorTreeBlockEntity tree) {
                tree.serverTick();
            }
        };
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state) {
        if (!state.m_61143_(STARTER)) {
            return false;
        }

        BlockEntity entity = level.m_7702_(pos);
        // Bonemeal is accepted only while the tree is still growing, which matches the guard in
        // m_213898_.
        return entity instanceof DuplicatorTreeBlockEntity tree && tree.isGrowing();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Always true, so every accepted bonemeal use goes on to m_214148_.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (!state.m_61143_(STARTER)) {
            return;
        }

        BlockEntity entity = level.m_7702_(pos);
        // isGrowing is not checked here, but tryGrow returns at once for a COMPLETE tree, so extra
        // bonemeal changes nothing.
        if (entity instanceof DuplicatorTreeBlockEntity tree) {
            tree.tryGrow();
        }
    }
}
