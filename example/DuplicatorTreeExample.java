// The start: does the host's part for the mod on the stand-in in stubs/ and prints what happens.

import com.example.duplicatortree.DuplicatorTree;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class DuplicatorTreeExample {
    public static void main(String[] args) {
        // Constructing the mod and firing registration must come before DUPLICATOR_LOG.get() is
        // read below.
        new DuplicatorTree();
        FMLJavaModLoadingContext.get().getModEventBus().fireRegistration();

        ServerLevel level = new ServerLevel();
        // A 9 by 9 stone floor at y = -1, with x and z from -4 to 4, so the base has a solid block
        // under it.
        for (int i = 0; i < 81; i++) {
            level.m_7731_(new BlockPos(i / 9 - 4, -1, i % 9 - 4), Blocks.STONE.m_49966_(), 3);
        }
        BlockPos base = new BlockPos(0, 0, 0);
        BlockState log = DuplicatorTree.DUPLICATOR_LOG.get().m_5573_(new BlockPlaceContext());
        level.m_7731_(base, log, 3);
        BonemealableBlock tree = (BonemealableBlock) log.m_60734_();
        // Grows only when both checks pass; && skips the growth check when the block is not a
        // target.
        if (tree.m_7370_(level, base, log) && tree.m_214167_(level, new RandomSource(), base, log)) {
            tree.m_214148_(level, new RandomSource(), base, log);
        }

        // Planks to the north and stone to the east are the blocks the test suite expects the
        // grown tree to copy into nearby air.
        level.m_7731_(base.m_121945_(Direction.NORTH), Blocks.OAK_PLANKS.m_49966_(), 3);
        level.m_7731_(base.m_121945_(Direction.EAST), Blocks.STONE.m_49966_(), 3);
        for (int tick = 0; tick < 1000; tick++) {
            level.tick();
        }
        System.out.println("After " + level.m_46467_() + " ticks, on the base's level:");
        // Scans x and z from -3 to 3 at y = 0 and prints every non-air block.
        for (int i = 0; i < 49; i++) {
            BlockPos pos = new BlockPos(i / 7 - 3, 0, i % 7 - 3);
            if (!level.m_8055_(pos).m_60795_()) {
                System.out.println("  " + pos + ": " + level.m_8055_(pos));
            }
        }
    }
}
