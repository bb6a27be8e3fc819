// Stand-in for Forge 47's net.minecraftforge.fml.ModContainer: only the members this mod calls.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.BusBuilderImpl;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

// Also what Forge's FMLModContainer adds: the mod's own event bus.
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = new EventBus(new BusBuilderImpl());
    final List<ModConfig> configs = new ArrayList<>();
    Object mod;

    ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public Object getMod() {
        return mod;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }
}
