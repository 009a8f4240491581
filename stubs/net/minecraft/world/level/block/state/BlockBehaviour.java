// Stand-in for Minecraft, the host.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public boolean m_6724_(BlockState state) {
        return properties.randomTicks();
    }

    public record Properties(float hardness, boolean randomTicks) {
        public static Properties of(float hardness) {
            return new Properties(hardness, false);
        }

        /**
         * Shares the same object here; Minecraft builds a copy.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            return block.properties;
        }

        public Properties m_60977_() {
            return new Properties(hardness, true);
        }
    }
}
