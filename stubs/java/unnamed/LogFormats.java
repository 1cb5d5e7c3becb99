// Stand-in for the Prirono stream client's log formats (not served): DEFAULT is the one format the console logger asks a formatter for.
package unnamed;

public final class LogFormats {
    public static final LogSink DEFAULT = new LogSink() {
    };
}
