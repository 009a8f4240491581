// Stand-in for Forge, the host.
package net.minecraftforge.fml.javafmlmod;

import java.util.*;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext implements IEventBus {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final List<Runnable> listeners = new ArrayList<>();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return this;
    }

    @Override
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    @Override
    public void fireRegistration() {
        // Runs every stored listener at once, in the order added; in Forge the mod bus posts typed
        // events instead.
        listeners.forEach(Runnable::run);
    }
}
