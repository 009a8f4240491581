// Stand-in for Minecraft, the host.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public record ItemStack(Item item) {
    public ItemStack(ItemLike item) {
        this(item.m_5456_());
    }
}
