/*
 * Builds the Forge config spec for the "duplication" section once, in a static block, then seals
 * it into SPEC for registration by the mod class. Each value is range-checked by the spec.
 * delayFor in DuplicatorTreeBlockEntity multiplies these values together, so the ranges below set
 * the lower and upper bounds of duplication time.
 */
package com.example.duplicatortree;

import net.minecraftforge.common.ForgeConfigSpec;

public final class TreeConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.IntValue BASE_TICKS;
    public static final ForgeConfigSpec.DoubleValue HARDNESS_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue PLANKS_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue UNCOMMON_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue RARE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue VERY_RARE_MULTIPLIER;
    public static final ForgeConfigSpec SPEC;

    static {
        BUILDER.push("duplication");
        BASE_TICKS = BUILDER.comment("Base duplication time in game ticks.")
                .defineInRange("baseTicks", 200, 200, 72_000);
        HARDNESS_MULTIPLIER = BUILDER.comment("Additional time per block hardness point.")
                .defineInRange("hardnessMultiplier", 0.35D, 0.0D, 100.0D);
        PLANKS_MULTIPLIER = BUILDER
                .comment("Speed factor for plank blocks. Values below 1.0 reduce their duplication time.")
                .defineInRange("planksMultiplier", 0.25D, 0.05D, 1.0D);
        UNCOMMON_MULTIPLIER = BUILDER.defineInRange("uncommonMultiplier", 1.5D, 1.0D, 100.0D);
        RARE_MULTIPLIER = BUILDER.defineInRange("rareMultiplier", 2.5D, 1.0D, 100.0D);
        // Used for the EPIC rarity case in delayFor. Like the other rarity factors it is at least
        // 1.0, so rarity can only lengthen the delay.
        VERY_RARE_MULTIPLIER = BUILDER.defineInRange("veryRareMultiplier", 4.0D, 1.0D, 100.0D);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    private TreeConfig() {
    }
}
