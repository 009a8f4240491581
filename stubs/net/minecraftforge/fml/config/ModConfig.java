// Stand-in for Forge, the host.
package net.minecraftforge.fml.config;

public final class ModConfig {
    /**
     * Forge also defines CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
