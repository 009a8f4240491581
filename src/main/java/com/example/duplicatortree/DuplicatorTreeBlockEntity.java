/*
 * Runs the tree's lifecycle from its starter base log. In the GROWING state, tryGrow checks the
 * space above and places a three-log trunk with nine leaves. isComplete then verifies that exact
 * shape, and the tree becomes COMPLETE. In the COMPLETE state, serverTick picks a source block
 * beside the base and counts ticks up to a delay from delayFor. It then copies the source's block
 * state into an empty, supported spot on the base's level up to 3 blocks out. The state, tick
 * counter and source position are saved and loaded through the tag methods, and every change calls
 * m_6596_ so it is persisted.
 */
package com.example.duplicatortree;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;

public class DuplicatorTreeBlockEntity extends BlockEntity {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * GROWING means the structure is missing or incomplete; COMPLETE allows duplication.
     * serverTick moves back to GROWING whenever isComplete fails.
     */
    private enum State { GROWING, COMPLETE }

    private State treeState = State.GROWING;
    /**
     * Counts up from 0 to the current delay and stays at the delay while no copy is placed, so a
     * blocked output is retried on every tick.
     */
    private int duplicationTicks;
    /**
     * Null until findSource picks a neighbour. It is reset to null when the target becomes
     * ineligible, and restored from the saved tag on load.
     */
    private BlockPos sourcePos;
    /**
     * Starts at -200 so the first blocked-growth message logs even at game time 0.
     */
    private long lastGrowthDiagnosticTick = -200L;

    public DuplicatorTreeBlockEntity(BlockPos pos, BlockState state) {
        super(DuplicatorTree.TREE_BE.get(), pos, state);
    }

    public boolean isGrowing() {
        return treeState == State.GROWING;
    }

    public void tryGrow() {
        // Growth runs only server-side and only before completion, so repeated calls on a finished
        // tree do nothing.
        if (!(f_58857_ instanceof ServerLevel serverLevel) || treeState == State.COMPLETE) {
            return;
        }

        BlockPos base = this.f_58858_;
        // The checks below are all done before anything is placed, so a blocked spot leaves the
        // world unchanged.
        if (!serverLevel.m_8055_(base.m_7495_()).m_280296_()) {
            logGrowthBlocked(serverLevel, "the block below is not solid");
            return;
        }
        // Trunk space covers base+1 and base+2. Base+2 is also the centre of the canopy ring
        // checked next.
        for (int y = 1; y <= 2; y++) {
            if (!serverLevel.m_8055_(base.m_6630_(y)).m_60795_()) {
                logGrowthBlocked(serverLevel, "trunk space is blocked at " + base.m_6630_(y));
                return;
            }
        }
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) {
                    continue;
                }
                if (!serverLevel.m_8055_(base.m_7918_(x, 2, z)).m_60795_()) {
                    logGrowthBlocked(serverLevel, "canopy space is blocked at " + base.m_7918_(x, 2, z));
                    return;
                }
            }
        }
        // Base+3 holds the ninth leaf, the one above the trunk top.
        if (!serverLevel.m_8055_(base.m_6630_(3)).m_60795_()) {
            logGrowthBlocked(serverLevel, "top canopy space is blocked at " + base.m_6630_(3));
            return;
        }

        // Grown trunk pieces use STARTER=false, so they get no block entity of their own, and
        // isComplete requires exactly that value for the middle and top logs.
        BlockState growthLog = DuplicatorTree.DUPLICATOR_LOG.get().m_49966_().m_61124_(DuplicatorLogBlock.STARTER, false);
        serverLevel.m_7731_(base.m_7494_(), growthLog, 3);
        serverLevel.m_7731_(base.m_6630_(2), growthLog, 3);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) {
                    continue;
                }
                serverLevel.m_7731_(base.m_7918_(x, 2, z), DuplicatorTree.LEAVES.get().m_49966_(), 3);
            }
        }
        serverLevel.m_7731_(base.m_6630_(3), DuplicatorTree.LEAVES.get().m_49966_(), 3);

        // The result is re-checked rather than assumed, because isComplete also needs the base
        // itself to still be a starter log.
        if (isComplete(serverLevel)) {
            treeState = State.COMPLETE;
            duplicationTicks = 0;
            m_6596_();
            LOGGER.info("Duplicator Tree at {} completed; waiting for a block beside its base to duplicate", f_58858_);
        } else {
            LOGGER.warn("Duplicator Tree at {} placed its growth blocks but failed its completion check", f_58858_);
        }
    }

    private void logGrowthBlocked(ServerLevel level, String reason) {
        long gameTime = level.m_46467_();
        // Throttles messages to one per 200 game ticks. For example, calls at ticks 1000, 1100 and
        // 1200 log only at 1000 and 1200.
        if (gameTime - lastGrowthDiagnosticTick >= 200L) {
            LOGGER.info("Duplicator Tree at {} is still growing: {}", f_58858_, reason);
            lastGrowthDiagnosticTick = gameTime;
        }
    }

    private boolean isComplete(ServerLevel level) {
        BlockPos base = this.f_58858_;
        BlockState bottom = level.m_8055_(base);
        BlockState middle = level.m_8055_(base.m_7494_());
        BlockState top = level.m_8055_(base.m_6630_(2));
        // The bottom must be a starter log, and the two logs above it must be non-starters. A
        // starter log placed by hand in the trunk therefore fails the check.
        if (!bottom.m_60713_(DuplicatorTree.DUPLICATOR_LOG.get()) || !bottom.m_61143_(DuplicatorLogBlock.STARTER)
                || !middle.m_60713_(DuplicatorTree.DUPLICATOR_LOG.get()) || middle.m_61143_(DuplicatorLogBlock.STARTER)
                || !top.m_60713_(DuplicatorTree.DUPLICATOR_LOG.get()) || top.m_61143_(DuplicatorLogBlock.STARTER)) {
            return false;
        }

        int canopy = 0;
        if (level.m_8055_(base.m_6630_(3)).m_60713_(DuplicatorTree.LEAVES.get())) {
            canopy++;
        }
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) {
                    continue;
                }
                if (level.m_8055_(base.m_7918_(x, 2, z)).m_60713_(DuplicatorTree.LEAVES.get())) {
                    canopy++;
                }
            }
        }
        // Nine means all 8 ring positions around base+2 plus the one at base+3; any missing leaf
        // fails completion.
        return canopy == 9;
    }

    public void serverTick() {
        if (!(f_58857_ instanceof ServerLevel serverLevel)) {
            return;
        }

        // Older trunks made from Blocks.f_49999_ are converted first, so the completion check on
        // the same tick can see the new logs.
        if (upgradeLegacyTrunk(serverLevel)) {
            m_6596_();
        }

        // Covers trees loaded or built while still marked GROWING whose structure already matches,
        // so no tryGrow call is needed.
        if (treeState == State.GROWING && isComplete(serverLevel)) {
            treeState = State.COMPLETE;
            duplicationTicks = 0;
            m_6596_();
            LOGGER.info("Duplicator Tree at {} recognized as complete after loading its existing trunk", f_58858_);
        }

        if (treeState != State.COMPLETE) {
            return;
        }

        // The full structure is re-scanned only on game ticks divisible by 20, which keeps the
        // per-tick cost low. A break is also caught right before any placement further down.
        if (serverLevel.m_46467_() % 20L == 0L && !isComplete(serverLevel)) {
            treeState = State.GROWING;
            m_6596_();
            LOGGER.warn("Duplicator Tree at {} stopped duplicating because its trunk or canopy is incomplete", f_58858_);
            return;
        }

        // Wait while the current target position is not loaded.
        if (sourcePos != null && !serverLevel.m_46805_(sourcePos)) {
            return;
        }

        // A new target is searched for on every tick until one is found; the "no eligible block"
        // message is limited to every 200th game tick.
        if (sourcePos == null) {
            sourcePos = findSource(serverLevel, null);
            if (sourcePos == null) {
                duplicationTicks = 0;
                if (serverLevel.m_46467_() % 200L == 0L) {
                    LOGGER.info("Duplicator Tree at {} is COMPLETE but has no eligible block directly beside its base", f_58858_);
                }
                return;
            }
            LOGGER.info("Duplicator Tree at {} selected {} as its duplication target; delay is {} game ticks",
                    f_58858_, sourcePos, delayFor(serverLevel.m_8055_(sourcePos)));
            m_6596_();
        }

        BlockState source = serverLevel.m_8055_(sourcePos);
        // A target that has turned empty or fails m_155947_ is dropped and the counter restarts,
        // so the next block found starts a fresh delay.
        if (source.m_60795_() || source.m_155947_()) {
            LOGGER.info("Duplicator Tree at {} lost its target at {}; waiting for another eligible block",
                    f_58858_, sourcePos);
            sourcePos = null;
            duplicationTicks = 0;
            m_6596_();
            return;
        }

        int delay = delayFor(source);
        // The counter is capped at the delay, so if the source changes to a block with a shorter
        // delay, duplication starts at once.
        if (duplicationTicks < delay) {
            duplicationTicks++;
        }
        // Duplication needs a free output first. Without one, the counter stays at the delay and
        // the search repeats on every tick.
        if (duplicationTicks >= delay) {
            BlockPos target = findOutput(serverLevel);
            if (target != null) {
                // Completion is re-checked just before placing, so a tree broken between the
                // 20-tick checks never produces a copy.
                if (!isComplete(serverLevel)) {
                    treeState = State.GROWING;
                    m_6596_();
                    LOGGER.warn("Duplicator Tree at {} lost part of its structure before duplicating", f_58858_);
                    return;
                }
                // The source's whole block state is copied, including properties such as axis or
                // facing.
                if (serverLevel.m_7731_(target, source, 3)) {
                    LOGGER.info("Duplicator Tree at {} duplicated {} to {}", f_58858_, source.m_60734_(), target);
                    // Passing the current source moves on to the next neighbour in turn. If no
                    // other neighbour is eligible, findSource may hand back the same position, and
                    // a null result leaves the current target in place.
                    BlockPos next = findSource(serverLevel, sourcePos);
                    if (next != null) {
                        sourcePos = next;
                    }
                    duplicationTicks = 0;
                } else if (serverLevel.m_46467_() % 200L == 0L) {
                    LOGGER.warn("Duplicator Tree at {} could not place {} at {}", f_58858_, source.m_60734_(), target);
                }
            } else if (serverLevel.m_46467_() % 200L == 0L) {
                LOGGER.info("Duplicator Tree at {} has a target but no empty supported output position within 3 blocks",
                        f_58858_);
            }
            // Mark the progress as needing to be saved.
            m_6596_();
        } else if (serverLevel.m_46467_() % 20L == 0L) {
            // While counting, progress is marked for saving only every 20 game ticks, not on every
            // increment.
            m_6596_();
        }
    }

    private boolean upgradeLegacyTrunk(ServerLevel level) {
        boolean upgraded = false;
        for (int y = 1; y <= 2; y++) {
            BlockPos pos = f_58858_.m_6630_(y);
            BlockState state = level.m_8055_(pos);
            // Only positions base+1 and base+2 are examined; the base is left alone. The axis of
            // the old log is kept on its replacement.
            if (state.m_60713_(Blocks.f_49999_)) {
                BlockState replacement = DuplicatorTree.DUPLICATOR_LOG.get().m_49966_()
                        .m_61124_(DuplicatorLogBlock.STARTER, false)
                        .m_61124_(RotatedPillarBlock.f_55923_,
                                state.m_61143_(RotatedPillarBlock.f_55923_));
                level.m_7731_(pos, replacement, 3);
                LOGGER.info("Upgraded legacy oak-log trunk at {} to a Duplicator Log", pos);
                upgraded = true;
            }
        }
        return upgraded;
    }

    private BlockPos findSource(ServerLevel level, BlockPos previous) {
        Direction[] directions = { Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };
        // Scanning starts just after the previous source's direction. For example, if the previous
        // source was EAST (index 1), the order is SOUTH, WEST, NORTH, EAST, and EAST is then
        // skipped.
        int start = 0;
        if (previous != null) {
            for (int i = 0; i < directions.length; i++) {
                if (f_58858_.m_121945_(directions[i]).equals(previous)) {
                    start = (i + 1) % directions.length;
                }
            }
        }
        for (int offset = 0; offset < directions.length; offset++) {
            Direction direction = directions[(start + offset) % directions.length];
            BlockPos candidate = f_58858_.m_121945_(direction);
            BlockState state = level.m_8055_(candidate);
            // A neighbour is skipped when it is the previous source, is empty, fails m_155947_, or
            // is a Duplicator Log, so the tree never copies its own trunk.
            if (candidate.equals(previous) || state.m_60795_() || state.m_155947_()
                    || state.m_60713_(DuplicatorTree.DUPLICATOR_LOG.get())) {
                continue;
            }
            return candidate;
        }
        // Falls back to the previous source only when no other neighbour qualifies and it is still
        // eligible, so a single source keeps being copied.
        if (previous != null) {
            BlockState previousState = level.m_8055_(previous);
            if (!previousState.m_60795_() && !previousState.m_155947_()
                    && !previousState.m_60713_(DuplicatorTree.DUPLICATOR_LOG.get())) {
                return previous;
            }
        }
        return null;
    }

    private BlockPos findOutput(ServerLevel level) {
        for (int radius = 1; radius <= 3; radius++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Keeps only cells on the square ring at this radius: 8 cells at radius 1, 16
                    // at 2 and 24 at 3. Closer rings are tried first, with x and then z rising
                    // within a ring.
                    if (Math.max(Math.abs(x), Math.abs(z)) != radius) {
                        continue;
                    }
                    BlockPos candidate = f_58858_.m_7918_(x, 0, z);
                    // Outputs stay on the base's own level and need an empty cell with a solid
                    // block under it.
                    if (level.m_8055_(candidate).m_60795_() && level.m_8055_(candidate.m_7495_()).m_280296_()) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    private int delayFor(BlockState state) {
        // Hardness is read at sourcePos, so callers must set sourcePos before calling, as both
        // callers in serverTick do.
        float hardness = state.m_60800_(f_58857_, sourcePos);
        double weightedHardness = 1.0 + Math.max(0.0, hardness) * TreeConfig.HARDNESS_MULTIPLIER.get();
        double rarityMultiplier = switch (state.m_60734_().m_5456_().m_41460_(new ItemStack(state.m_60734_()))) {
            case COMMON -> 1.0;
            case UNCOMMON -> TreeConfig.UNCOMMON_MULTIPLIER.get();
            case RARE -> TreeConfig.RARE_MULTIPLIER.get();
            case EPIC -> TreeConfig.VERY_RARE_MULTIPLIER.get();
        };
        double materialMultiplier = state.m_204336_(BlockTags.f_13090_) ? TreeConfig.PLANKS_MULTIPLIER.get() : 1.0;
        // Clamped to the range 20 to 72000. For example, with defaults a common plank block of
        // hardness 2.0 gives 200 × (1 + 2.0 × 0.35) × 0.25 = 85 ticks. The smallest configurable
        // plank product, 200 × 1 × 1 × 0.05 = 10, is raised to 20.
        return (int) Math.max(20.0, Math.min(72000.0,
                TreeConfig.BASE_TICKS.get() * weightedHardness * rarityMultiplier * materialMultiplier));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("TreeState", treeState.name());
        tag.m_128405_("DuplicationTicks", duplicationTicks);
        if (sourcePos != null) {
            tag.m_128365_("SourcePos", NbtUtils.m_129224_(sourcePos));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        try {
            // A saved state name that does not match an enum constant falls back to GROWING, and
            // serverTick then re-detects completion.
            treeState = State.valueOf(tag.m_128461_("TreeState"));
        } catch (IllegalArgumentException ignored) {
            treeState = State.GROWING;
        }
        // Negative saved counters are raised to 0, and a tag without SourcePos leaves no target,
        // so a new one is searched for.
        duplicationTicks = Math.max(0, tag.m_128451_("DuplicationTicks"));
        sourcePos = tag.m_128441_("SourcePos") ? NbtUtils.m_129239_(tag.m_128469_("SourcePos")) : null;
    }
}
