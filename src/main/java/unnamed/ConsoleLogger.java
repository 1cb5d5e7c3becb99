/*
 * Writes log records to the console. log drops a record when the low 7 bits of its level exceed
 * minLevel. Otherwise, under lock, it sends levels up to 5 and records with the 0x400 bit to
 * stderr, and all others to stdout. formatRecord fills the one shared buffer through the
 * formatter, so log only calls it while holding the lock.
 */
package unnamed;

public final class ConsoleLogger {

    public final ObjectLock lock = new ObjectLock(this);
    public final ParsingHelpers formatter;
    public final StringBuilderLite buffer = new StringBuilderLite();
    public final int minLevel;
    public final boolean stdoutDisabled;
    public final boolean stderrDisabled;
    public boolean started = true;

    public ConsoleLogger(ParsingHelpers formatter) {
        this.formatter = formatter;
        this.stdoutDisabled = false;
        this.stderrDisabled = false;
        this.minLevel = 100;
    }

    public final void flushStreams() {
        System.out.flush();
        System.err.flush();
    }

    public final void log(LogItem record) {
        int level = ((LogEntry2) record).level;
        // Only the low 7 bits count. For example, 0x405 masks to 5 and passes the limit of 100,
        // while 0x465 masks to 101 and is dropped.
        if ((level & 0x7f) > minLevel) return;
        synchronized (lock) {
            if (!started) started = true;
            // levels up to 5 and entries flagged 0x400 go to stderr
            if (!stderrDisabled &&
                    (((((LogEntry2) record).level & 0x7F) <= 5) ||
                            ((((LogEntry2) record).level & 0x400) == 0x400)))
            {
                if (formatRecord(record)) {
                    // Flushing stdout first makes earlier stdout text come out before this error
                    // text when both streams share a terminal.
                    System.out.flush();
                    System.err.print(buffer.toString());
                    System.err.flush();
                }
            }
            // everything else goes to stdout
            else if (!stdoutDisabled) {
                if (formatRecord(record)) {
                    System.out.print(buffer.toString());
                }
            }
        }
    }

    public final boolean formatRecord(LogItem record) {
        buffer.normalizeLength();
        formatter.logEntry(LogFormats.DEFAULT, buffer, (LogEntry2) record);
        // If the formatter produced nothing, false is returned and the caller prints nothing, not
        // even a newline.
        if (buffer.length == 0) {
            return false;
        }
        buffer.appendChar('\n');
        return true;
    }
}
