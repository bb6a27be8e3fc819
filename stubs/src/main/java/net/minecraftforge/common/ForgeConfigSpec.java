// Stand-in for Forge 47's net.minecraftforge.common.ForgeConfigSpec: only the members this mod calls.
package net.minecraftforge.common;

import java.util.function.Supplier;

public class ForgeConfigSpec {
    private boolean loaded;

    // Called by ModLoader before ModConfigEvent.Loading; the stand-in has no config file, so every value
    // keeps its default.
    public void load() {
        loaded = true;
    }

    public static class Builder {
        private ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * The comment text is discarded, while Forge attaches it to the next defined entry.
         */
        public Builder comment(String comment) {
            return this;
        }

        /**
         * The path is ignored and the value is fixed at its default, whereas Forge records the
         * entry under that path and reads it from the config file.
         */
        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(spec, defaultValue);
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec built = spec;
            spec = new ForgeConfigSpec();
            return built;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final ForgeConfigSpec spec;
        private final T value;

        ConfigValue(ForgeConfigSpec spec, T value) {
            this.spec = spec;
            this.value = value;
        }

        @Override
        public T get() {
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, boolean defaultValue) {
            super(spec, defaultValue);
        }
    }
}
