/*
 * Mod entry point that declares every registry entry and wires it to the mod event bus. The
 * entries are two blocks, their block items, the tree block entity type and a creative tab listing
 * both items. Entries are created through suppliers, so cross-references such as
 * DUPLICATOR_LOG.get() inside item and entity-type suppliers run only when those entries are
 * built. The constructor also registers the COMMON config that DuplicatorTreeBlockEntity reads
 * when computing duplication delays.
 */
package com.example.duplicatortree;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(DuplicatorTree.MODID)
public final class DuplicatorTree {
    public static final String MODID = "duplicatortree";

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * Copies the properties of Blocks.f_49999_ and applies m_60977_() on top. That block is also
     * the one upgradeLegacyTrunk replaces with this log.
     */
    public static final RegistryObject<Block> DUPLICATOR_LOG =
            BLOCKS.register("duplicator_log", () -> new DuplicatorLogBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49999_).m_60977_()));

    public static final RegistryObject<Block> LEAVES =
            BLOCKS.register("duplicator_leaves", () -> new Block(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)));

    public static final RegistryObject<Item> DUPLICATOR_LOG_ITEM =
            ITEMS.register("duplicator_log", () -> new BlockItem(DUPLICATOR_LOG.get(), new Item.Properties()));

    public static final RegistryObject<Item> LEAVES_ITEM =
            ITEMS.register("duplicator_leaves", () -> new BlockItem(LEAVES.get(), new Item.Properties()));

    /**
     * The entity type is tied to DUPLICATOR_LOG alone; DuplicatorLogBlock creates entities only
     * for its starter states. DuplicatorTreeBlockEntity's constructor reads TREE_BE.get(), so this
     * entry must exist before any tree entity is built.
     */
    public static final RegistryObject<BlockEntityType<DuplicatorTreeBlockEntity>> TREE_BE =
            BLOCK_ENTITIES.register("duplicator_tree", () -> BlockEntityType.Builder.m_155273_(
                    DuplicatorTreeBlockEntity::new, DUPLICATOR_LOG.get()).m_58966_(null));

    /**
     * The tab icon and its two listed items come from the item registry objects, so the tab
     * depends on ITEMS entries being registered.
     */
    public static final RegistryObject<CreativeModeTab> CREATIVE_TAB =
            CREATIVE_TABS.register("main", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.duplicatortree"))
                    .m_257737_(() -> new ItemStack(DUPLICATOR_LOG_ITEM.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(DUPLICATOR_LOG_ITEM.get());
                        output.m_246326_(LEAVES_ITEM.get());
                    })
                    .m_257652_());

    public DuplicatorTree() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each DeferredRegister must be attached to the mod event bus, or its entries are never
        // created and every .get() on them fails.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
        // Registering TreeConfig.SPEC as COMMON makes the duplication settings load from the mod's
        // config, which delayFor reads on each call.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TreeConfig.SPEC);
    }
}
