package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the entries that LogUploader drains into files under the endpoint directory, one file
 * per category. A file that passes maxSizeBytes is closed under a dated name; dated files past
 * maxFileCount or older than maxAgeMillis are deleted. enabled turns RadixUtils' log calls on.
 */
public final class LogConfig {

    public static volatile boolean enabled;

    /**
     * Set by LogUploader's worker: false when no endpoint is configured, and nothing is written.
     */
    public static boolean hasEndpoint;

    public String endpoint;
    public int maxSizeBytes;
    public int maxFileCount;
    public long maxAgeMillis;

    public Writer out;
    public File file;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public void write(LogEntry entry) {
        if (!hasEndpoint || endpoint == null) return;
        try {
            File target = new File(endpoint, entry.category + ".log");
            if (out == null || !target.equals(file)) {
                close();
                target.getParentFile().mkdirs();
                file = target;
                out = new FileWriter(target, true);
            }
            out.write(dateFormat.format(new Date()) + " " + entry.level + "/" + entry.tag + ": " + entry.message + "\n");
            if (entry.throwable != null) {
                entry.throwable.printStackTrace(new PrintWriter(out));
            }
            out.flush();
            if (file.length() >= maxSizeBytes) {
                close();
                rotate(target, entry.category);
            }
        } catch (IOException e) {
            close();
        }
    }

    public void flush() {
        try {
            if (out != null) out.flush();
        } catch (IOException e) {
            close();
        }
    }

    public void close() {
        try {
            if (out != null) out.close();
        } catch (IOException ignore) {
        }
        out = null;
    }

    public void rotate(File current, String category) {
        File dir = current.getParentFile();
        current.renameTo(new File(dir, category + "." + System.currentTimeMillis() + ".log"));
        String prefix = category + ".";
        File[] dated = dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".log"));
        if (dated == null) return;
        // Names carry the time they were closed, so sorting by name puts the oldest first.
        Arrays.sort(dated);
        long now = System.currentTimeMillis();
        for (int i = 0; i < dated.length; i++) {
            if (dated.length - i > maxFileCount || now - dated[i].lastModified() > maxAgeMillis) {
                dated[i].delete();
            }
        }
    }
}
