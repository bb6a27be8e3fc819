package selnonor.omnimobs.entities.metapotent_selnonor;

import java.util.function.Consumer;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.BusBuilderImpl;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Stands in for the Forge bus while Metapotent Flashfurs exist. Every registration and event goes
 * to the wrapped bus, so listeners from before and during the wrap all keep getting their events.
 */
public class MetapotentSelnonorEventBus extends EventBus {
    private final IEventBus wrapped;

    public MetapotentSelnonorEventBus(BusBuilderImpl busBuilder, IEventBus wrapped) {
        super(busBuilder);
        this.wrapped = wrapped;
    }

    @Override
    public void register(Object target) {
        wrapped.register(target);
    }

    @Override
    public void unregister(Object target) {
        wrapped.unregister(target);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        wrapped.addListener(priority, receiveCancelled, eventType, consumer);
    }

    @Override
    public boolean post(Event event) {
        return wrapped.post(event);
    }

    /**
     * Makes eventBus the Forge bus again; it hands every event on to the wrapped bus, so no
     * listener is lost.
     */
    public void restoreEventBus(EventBus eventBus) {
        eventBus.addListener(EventPriority.NORMAL, true, Event.class, wrapped::post);
        MinecraftForge.EVENT_BUS = eventBus;
    }
}
