/*
 * A Kotlin no-argument lambda that returns a "downloads" directory, placed under the writable
 * external files dir if there is one and under internal files otherwise, creating it when needed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Objects;

public final class DownloadsDirProvider extends Lambda implements Function0 {
    public final OfflineDownloadManager owner;

    @Override
    public final Object invoke() {
        File externalFilesDir = this.owner.context.getExternalFilesDir((String) null);
        File baseDir;
        if (externalFilesDir != null && externalFilesDir.canWrite()) {
            baseDir = externalFilesDir;
        } else {
            baseDir = this.owner.context.getFilesDir();
        }
        // Throws NullPointerException when the owner's config is null.
        Objects.requireNonNull(this.owner.config);
        File downloads = new File(baseDir, "downloads");
        // A plain file at that path is deleted so that mkdirs can create the directory.
        if (!downloads.isDirectory()) {
            downloads.delete();
        }
        if (!downloads.exists()) {
            downloads.mkdirs();
        }
        return downloads;
    }

    public DownloadsDirProvider(OfflineDownloadManager owner) {
        super(0);
        this.owner = owner;
    }
}
