/*
 * JUnit checks of the tree, driven through the block's own entry points: placing the log with an
 * empty placement context, bone meal or a random tick, then repeated ServerLevel ticks, after
 * which block states, the tree's block entity and its saved tag are read back. The expected tick
 * counts, such as 85 for planks and 305 for stone, rest on the TreeConfig values that restore()
 * resets after every test and on the hardness values in Blocks. stderr is swapped for a buffer in
 * each test so the tree's messages can be counted.
 */
package com.example.duplicatortree;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod is loaded once, as the host loads it; each test has a stone floor in a new ServerLevel. */
class DuplicatorTreeTest {
    static {
        // Kept above the static fields below, which read DUPLICATOR_LOG and LEAVES: Java runs
        // static initialisers in textual order, so registration is fired before those reads.
        new DuplicatorTree();
        FMLJavaModLoadingContext.get().getModEventBus().fireRegistration();
    }

    private static final DuplicatorLogBlock LOG = (DuplicatorLogBlock) DuplicatorTree.DUPLICATOR_LOG.get();
    private static final Block LEAVES = DuplicatorTree.LEAVES.get();
    /**
     * The expected trunk state, the log with STARTER false, which assertGrown looks for above the
     * base and at the canopy centre.
     */
    private static final BlockState GROWTH_LOG = LOG.m_49966_().m_61124_(DuplicatorLogBlock.STARTER, false);
    private static final BlockPos BASE = new BlockPos(0, 0, 0);
    private static final BlockPos NORTH = BASE.m_121945_(Direction.NORTH);
    /**
     * Where the first copy is expected: one block west and one north of the base, on the floor.
     */
    private static final BlockPos FIRST_OUTPUT = new BlockPos(-1, 0, -1);
    private static final PrintStream STDERR = System.err;
    /**
     * JUnit creates a new instance per test method by default, so each test gets an empty buffer
     * and its own floored level.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private ServerLevel level = floor();

    DuplicatorTreeTest() {
        System.setErr(new PrintStream(log, true));
    }

    @AfterEach
    void restore() {
        System.setErr(STDERR);
        TreeConfig.BASE_TICKS.set(200);
        TreeConfig.HARDNESS_MULTIPLIER.set(0.35D);
        TreeConfig.PLANKS_MULTIPLIER.set(0.25D);
    }

    /**
     * assertSame checks that the objects the mod hands out are the very ones registered; the tab
     * must list the log item, then the leaves item, and nothing else.
     */
    @Test
    void loadingRegistersBlocksItemsTreeTypeTabAndConfig() {
        assertSame(LOG, ForgeRegistries.BLOCKS.getValue("duplicatortree:duplicator_log"));
        assertSame(LEAVES, ForgeRegistries.BLOCKS.getValue("duplicatortree:duplicator_leaves"));
        assertSame(DuplicatorTree.TREE_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue("duplicatortree:duplicator_tree"));
        CreativeModeTab tab = Registries.f_279569_.getValue("duplicatortree:main");
        assertEquals("itemGroup.duplicatortree", tab.getDisplayName().key());
        assertSame(LOG.m_5456_(), tab.getIconItem().item());
        assertEquals(List.of(LOG.m_5456_(), LEAVES.m_5456_()), tab.getDisplayItems().stream().map(ItemStack::item).toList());
        assertSame(TreeConfig.SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
    }

    @Test
    void resourcesNameAndShowEachRegisteredBlock() throws Exception {
        assertTrue(read("META-INF/mods.toml").contains("modId=\"" + DuplicatorTree.MODID + "\""));
        String lang = read("assets/duplicatortree/lang/en_us.json");
        assertTrue(lang.contains("\"itemGroup.duplicatortree\""));
        for (Block block : List.of(LOG, LEAVES)) {
            String name = ForgeRegistries.BLOCKS.getKey(block).replace("duplicatortree:", "");
            assertTrue(lang.contains("\"block.duplicatortree." + name + "\""), name);
            // read() throws NullPointerException for a missing resource, because
            // getResourceAsStream returns null, so these two reads fail the test without an
            // assert.
            read("assets/duplicatortree/blockstates/" + name + ".json");
            read("assets/duplicatortree/models/item/" + name + ".json");
        }
    }

    @Test
    void placedStarterGetsTreeEntityAndServerTickerAndGrowthLogNeither() {
        var type = DuplicatorTree.TREE_BE.get();
        BlockState placed = LOG.m_5573_(new BlockPlaceContext());
        assertEquals(LOG.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Y), placed);
        level.m_7731_(BASE, placed, 3);
        assertInstanceOf(DuplicatorTreeBlockEntity.class, level.m_7702_(BASE));
        assertNotNull(LOG.m_142354_(level, placed, type));
        // Level(true) is client side, where no ticker is expected even for a starter.
        assertNull(LOG.m_142354_(new Level(true), placed, type));
        level.m_7731_(NORTH, GROWTH_LOG, 3);
        assertNull(level.m_7702_(NORTH));
        assertNull(LOG.m_142354_(level, GROWTH_LOG, type));
    }

    @Test
    void boneMealGrowsTheTreeOrSaysWhyNotOncePer200Ticks() {
        BlockPos floating = new BlockPos(0, 5, 0);
        plant(floating);
        assertTrue(boneMeal(floating));
        tick(199);
        assertTrue(boneMeal(floating));
        // With air below at y = 4 the tree cannot grow, yet it stays a target; two pieces after
        // split mean the message appeared once over both calls, 199 ticks apart.
        assertEquals(2, log.toString().split("is still growing: the block below is not solid").length);

        DuplicatorTreeBlockEntity tree = plant(BASE);
        assertTrue(boneMeal(BASE));
        assertGrown();
        assertFalse(tree.isGrowing());
        assertFalse(boneMeal(BASE));
    }

    @Test
    void nothingGrowsWhereTrunkOrCanopySpaceIsTaken() {
        // Three blocked spots: the trunk two above the base, the canopy corner (1,2,-1) and the
        // top leaves three above; each case gets a fresh floor.
        for (BlockPos taken : List.of(BASE.m_6630_(2), BASE.m_7918_(1, 2, -1), BASE.m_6630_(3))) {
            level = floor();
            set(taken, Blocks.STONE);
            plant(BASE);
            assertTrue(boneMeal(BASE));
            assertTrue(level.m_8055_(BASE.m_7918_(-1, 2, -1)).m_60795_(), taken.toString());
        }
    }

    @Test
    void randomTickGrowsAStarter() {
        plant(BASE);
        BlockState state = level.m_8055_(BASE);
        // m_6724_ must be true for the starter only, and a direct m_213898_ call must grow the
        // same shape as bone meal.
        assertTrue(LOG.m_6724_(state));
        assertFalse(LOG.m_6724_(GROWTH_LOG));
        LOG.m_213898_(state, level, BASE, new RandomSource());
        assertGrown();
    }

    @Test
    void brokenStructureTurnsBackToGrowingEvenJustBeforeACopyAndARestoredOneCompletesAgain() {
        DuplicatorTreeBlockEntity tree = grownTree();
        set(BASE.m_7918_(1, 2, 1), Blocks.AIR);
        tick(20);
        assertTrue(tree.isGrowing());
        set(BASE.m_7918_(1, 2, 1), LEAVES);
        set(NORTH, Blocks.OAK_PLANKS);
        tick(1);
        assertFalse(tree.isGrowing());
        // Planks to the north take 85 ticks to copy (see delayOf), so after this 84 ticks have run
        // and the next would copy; removing the top leaves just before it must stop the copy.
        tick(83);
        set(BASE.m_6630_(3), Blocks.AIR);
        tick(1);
        assertTrue(tree.isGrowing());
        assertTrue(level.m_8055_(FIRST_OUTPUT).m_60795_());
    }

    @Test
    void legacyOakTrunkBecomesGrowthLogsKeepingItsAxis() {
        plant(BASE);
        BlockState oakLog = Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X);
        // m_7494_ offsets y by +1, so this oak log sits where the trunk goes; one tick must turn
        // it into a growth log that keeps axis X.
        level.m_7731_(BASE.m_7494_(), oakLog, 3);
        tick(1);
        assertEquals(GROWTH_LOG.m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X), level.m_8055_(BASE.m_7494_()));
    }

    @Test
    void completeTreeCopiesTheBlocksBesideItsBaseInTurnToTheNearestSupportedAir() {
        grownTree();
        set(NORTH, Blocks.STONE);
        tick(1);
        set(NORTH, Blocks.AIR);
        tick(1);
        set(FIRST_OUTPUT.m_7495_(), Blocks.AIR);
        set(BASE.m_121945_(Direction.EAST), Blocks.OAK_PLANKS);
        set(BASE.m_121945_(Direction.SOUTH), Blocks.STONE);
        assertEquals(85, ticksUntilFilled(new BlockPos(-1, 0, 0)));
        // Counted from when (-1,0,0) filled: the stone to the south takes 305 ticks and lands in
        // the next free spot, (-1,0,1).
        assertEquals(305, ticksUntilFilled(new BlockPos(-1, 0, 1)));
        assertEquals(Blocks.STONE.m_49966_(), level.m_8055_(new BlockPos(-1, 0, 1)));
    }

    @Test
    void delayFollowsHardnessRarityAndPlanksWithinBounds() {
        // Each case uses a new hardness-0 block; creating its BlockItem links the item to the
        // block, so m_5456_ on the block returns an item with that rarity.
        Map.of(Rarity.COMMON, 200, Rarity.UNCOMMON, 300, Rarity.RARE, 500, Rarity.EPIC, 800).forEach((rarity, delay) -> {
            Block block = new Block(BlockBehaviour.Properties.of(0.0F));
            new BlockItem(block, new Item.Properties().rarity(rarity));
            assertEquals(delay, delayOf(block), rarity.name());
        });
        assertEquals(85, delayOf(Blocks.OAK_PLANKS));
        TreeConfig.HARDNESS_MULTIPLIER.set(0.0D);
        TreeConfig.PLANKS_MULTIPLIER.set(0.05D);
        assertEquals(20, delayOf(Blocks.OAK_PLANKS));
        TreeConfig.BASE_TICKS.set(72_000);
        TreeConfig.HARDNESS_MULTIPLIER.set(1.0D);
        assertEquals(72_000, delayOf(Blocks.STONE));
    }

    @Test
    void saveThenLoadKeepsStateProgressAndTargetAndAnUnknownStateReadsAsGrowing() {
        DuplicatorTreeBlockEntity tree = grownTree();
        set(NORTH, Blocks.STONE);
        tick(10);
        CompoundTag saved = tree.saveWithoutMetadata();
        DuplicatorTreeBlockEntity loaded = new DuplicatorTreeBlockEntity(BASE, level.m_8055_(BASE));
        loaded.m_142466_(saved);
        assertEquals(saved, loaded.saveWithoutMetadata());
        assertTrue(saved.m_128441_("SourcePos"));
        // Loading an empty tag before the saved one checks that the later load restores the
        // progress, not just what the empty load left.
        tree.m_142466_(new CompoundTag());
        tree.m_142466_(saved);
        // 295 is stone's 305-tick delay less the 10 ticks run before saving.
        assertEquals(295, ticksUntilFilled(FIRST_OUTPUT));
        saved.m_128359_("TreeState", "WITHERED");
        loaded.m_142466_(saved);
        assertTrue(loaded.isGrowing());
    }

    /**
     * Stone at y = -1 for x and z from -4 to 4; i = 80 gives (80 / 9 - 4, -1, 80 % 9 - 4) = (4,
     * -1, 4).
     */
    private static ServerLevel floor() {
        ServerLevel level = new ServerLevel();
        for (int i = 0; i < 81; i++) {
            level.m_7731_(new BlockPos(i / 9 - 4, -1, i % 9 - 4), Blocks.STONE.m_49966_(), 3);
        }
        return level;
    }

    private void set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    private DuplicatorTreeBlockEntity plant(BlockPos pos) {
        level.m_7731_(pos, LOG.m_5573_(new BlockPlaceContext()), 3);
        return (DuplicatorTreeBlockEntity) level.m_7702_(pos);
    }

    /**
     * The growth step runs only when both checks pass, but the result is the target check alone,
     * so true does not mean the tree grew.
     */
    private boolean boneMeal(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        boolean target = LOG.m_7370_(level, pos, state);
        if (target && LOG.m_214167_(level, new RandomSource(), pos, state)) {
            LOG.m_214148_(level, new RandomSource(), pos, state);
        }
        return target;
    }

    private DuplicatorTreeBlockEntity grownTree() {
        DuplicatorTreeBlockEntity tree = plant(BASE);
        boneMeal(BASE);
        return tree;
    }

    /**
     * Trunk log at y = 1, a 3 by 3 layer at y = 2 with leaves around a log, and leaves at y = 3,
     * which are compared by block only.
     */
    private void assertGrown() {
        assertEquals(GROWTH_LOG, level.m_8055_(BASE.m_7494_()));
        assertEquals(LEAVES, level.m_8055_(BASE.m_6630_(3)).m_60734_());
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                assertEquals(x == 0 && z == 0 ? GROWTH_LOG : LEAVES.m_49966_(), level.m_8055_(BASE.m_7918_(x, 2, z)));
            }
        }
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /**
     * Gives 0 if pos is already filled, n if the nth tick fills it, and 100,001 if it never fills:
     * the post-increment runs once more on the check that ends the loop.
     */
    private int ticksUntilFilled(BlockPos pos) {
        int ticks = 0;
        while (level.m_8055_(pos).m_60795_() && ticks++ < 100_000) {
            level.tick();
        }
        return ticks;
    }

    private int delayOf(Block source) {
        level = floor();
        grownTree();
        set(NORTH, source);
        return ticksUntilFilled(FIRST_OUTPUT);
    }

    private static String read(String path) throws Exception {
        return new String(DuplicatorTreeTest.class.getResourceAsStream("/" + path).readAllBytes());
    }
}
