/*
 * Turns a level and a message into log entries scheduled on the sink's worker; startWith also
 * marks the writer started, and flush hands the sink a null update.
 */
package app.core;

public final class AppLogWriter {

    public final LogSink sink;

    public boolean started;

    public AppLogWriter(LogSink sink) {
        this.sink = sink;
        this.started = false;
    }

    public final synchronized void startWith(int level, String message) {
        started = true;
        writeEntry(level, message);
    }

    public final void writeEntry(int level, String message) {
        BooleanFlag<Boolean> verboseFlag = FlagKeys.OVERRIDE_LOG_LEVEL;
        // With the override flag on, a call at level 5 gets entry level 3, and the original 5
        // still goes into the entry.
        int entryLevel = AppFlags.instance.flags.get(verboseFlag).booleanValue() ? 3 : level;
        LogSink sink = this.sink;
        LogEntry entry = new LogEntry(entryLevel, level, message);
        LogSink.track(sink.worker.schedule(entry));
    }

    public final synchronized void flush() {
        sink.update(null);
    }
}
