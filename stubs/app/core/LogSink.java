// Stands in for part of the ads SDK's internal object graph: the sink AppLogWriter hands its entries to; nothing is written anywhere.
package app.core;

final class LogSink {
    final LogWorker worker = new LogWorker();

    static void track(Object task) {
    }

    void update(Object value) {
    }
}

final class LogWorker {
    Object schedule(LogEntry entry) {
        return entry;
    }
}

final class LogEntry {
    LogEntry(int level, int requestedLevel, String message) {
    }
}
