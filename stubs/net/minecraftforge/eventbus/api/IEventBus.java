// Stand-in for Forge, the host.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void addListener(Runnable listener);

    /**
     * Not in Forge.
     */
    void fireRegistration();
}
