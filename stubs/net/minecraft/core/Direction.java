// Stand-in for Minecraft, the host.
package net.minecraft.core;

public enum Direction {
    /**
     * Minecraft's Direction also has DOWN and UP; this stub has neither.
     */
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

    final int dx;
    final int dz;

    Direction(int dx, int dz) {
        this.dx = dx;
        this.dz = dz;
    }

    public enum Axis { X, Y, Z }
}
