// Stand-in for Minecraft, the host.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Rarity rarity;

    public Item(Properties properties) {
        rarity = properties.rarity;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /**
     * The stack is ignored here; Minecraft raises the rarity of an enchanted stack.
     */
    public Rarity m_41460_(ItemStack stack) {
        return rarity;
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
