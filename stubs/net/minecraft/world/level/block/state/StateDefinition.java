// Stand-in for Minecraft, the host.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    public static class Builder<O, S> {
        private final Map<Property<?>, Comparable<?>> defaultValues = new HashMap<>();

        /**
         * A repeated property is overwritten here; Minecraft throws for a duplicate name.
         */
        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> property : properties) {
                defaultValues.put(property, property.defaultValue());
            }
            return this;
        }

        public Map<Property<?>, Comparable<?>> defaultValues() {
            return defaultValues;
        }
    }
}
