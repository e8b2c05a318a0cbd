// Stands in for part of the ads SDK's internal object graph: its null check, which hands on to Checks.
package app.core;

final class NullChecks {
    static void checkNotNull(Object value, String message) {
        Checks.checkNotNull(value, message);
    }
}
