// Stands in for part of the ads SDK's internal object graph: its flags, which here always read as their default values.
package app.core;

class FlagValue<T> {
    private final T defaultValue;

    FlagValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    static <T> FlagValue<T> create(PrefixedFlagConfig config, String key, T defaultValue) {
        return new FlagValue<>(defaultValue);
    }

    T get() {
        return defaultValue;
    }
}

final class BooleanFlag<T> extends FlagValue<T> {
    BooleanFlag(T defaultValue) {
        super(defaultValue);
    }
}

final class FlagKeys {
    static final BooleanFlag<Boolean> OVERRIDE_LOG_LEVEL = new BooleanFlag<>(false);
}

final class AppFlags {
    static final AppFlags instance = new AppFlags();
    final FlagReader flags = new FlagReader();
}

final class FlagReader {
    <T> T get(FlagValue<T> flag) {
        return flag.get();
    }
}

final class PrefixedFlagConfig {
    PrefixedFlagConfig(PrefixSource source) {
    }
}

final class PrefixSource {
    static PrefixSource forPackage(String packageName) {
        return new PrefixSource();
    }
}

interface AnalyticsFlagSource {
    boolean isUpdateWithAnalyticsFix();
}
