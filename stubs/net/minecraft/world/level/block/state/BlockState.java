// Stand-in for Minecraft, the host.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        // A new record that is equal by value here; Minecraft returns one shared, precomputed
        // instance per combination.
        return new BlockState(block, changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException(block + " has no property " + property);
        }
        return (T) values.get(property);
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public boolean m_280296_() {
        return !m_60795_();
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(Set<Block> tag) {
        return tag.contains(block);
    }

    public boolean m_155947_() {
        return block instanceof EntityBlock;
    }

    public Block m_60734_() {
        return block;
    }

    public float m_60800_(LevelReader level, BlockPos pos) {
        return ((BlockBehaviour) block).properties.hardness();
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
