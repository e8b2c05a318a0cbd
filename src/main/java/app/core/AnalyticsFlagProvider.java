/*
 * Exposes one boolean flag to AnalyticsFlagSource callers; the flag is looked up by key under a
 * package prefix and defaults to false.
 */
package app.core;

public final class AnalyticsFlagProvider implements AnalyticsFlagSource {

    public static final FlagValue<Boolean> updateWithAnalyticsFixFlag =
        FlagValue.create(
            new PrefixedFlagConfig(
                PrefixSource.forPackage("com.google.android.gms.measurement")),
                "measurement.collection.service.update_with_analytics_fix",
                false
        );

    @Override
    public final boolean isUpdateWithAnalyticsFix() {
        return updateWithAnalyticsFixFlag.get();
    }
}
