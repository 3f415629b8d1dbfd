// Stand-in for Minecraft/Forge: written from the mod's calls, not the game's code.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Gives every value its comment, writes the default over any missing, mistyped or out-of-range
     * entry and makes each value hold what it ended up with. Returns true when the config changed.
     */
    public boolean correct(CommentedConfig config) {
        // Reports only whether anything changed and leaves keys the spec does not define in place;
        // Forge's correct counts the corrections and drops such keys.
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            changed |= value.load(config);
        }
        return changed;
    }

    public static final class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(path(key), comment, defaultValue));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(key), withRange(min + " ~ " + max), defaultValue, min, max));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(path(key), withRange(min + " ~ " + max), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private String path(String key) {
            List<String> path = new ArrayList<>(sections);
            path.add(key);
            return String.join(".", path);
        }

        private String withRange(String range) {
            return (comment == null ? "" : comment + "\n") + "Range: " + range;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> parser;
        private volatile T value;

        ConfigValue(String path, String comment, T defaultValue, Function<Object, T> parser) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.value = defaultValue;
        }

        /**
         * Gives the default before correct has run, where Forge throws instead.
         */
        public T get() {
            return value;
        }

        private boolean load(CommentedConfig config) {
            T loaded = parser.apply(config.get(path));
            if (loaded == null) {
                config.set(path, defaultValue);
            }
            config.setComment(path, comment);
            value = loaded == null ? defaultValue : loaded;
            return loaded == null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            // An out-of-range number falls back to the default here and in IntValue; Forge clamps
            // a value of the right type to the nearest bound.
            super(path, comment, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min
                    && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max
                    ? ((Number) raw).intValue() : null);
        }
    }
}
