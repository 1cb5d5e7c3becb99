package unnamed;

import java.io.Writer;

/**
 * A Writer that appends what is written to a TextAppender as it comes; flush and close have
 * nothing left to do.
 */
public final class AppenderWriter extends Writer {
    public final TextAppender appender;

    public AppenderWriter(TextAppender appender) {
        this.appender = appender;
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        appender.appendChars(chars, offset, count);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
