package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class VideoFilesDirProvider extends Lambda implements Function0 {
    public final OfflineDownloadManager owner;

    @Override
    public final Object invoke() {
        // This only builds the "videoFiles" path under the downloads folder. Creating a File does
        // not create a directory.
        return new File((File) this.owner.downloadsDirLazy.getValue(), "videoFiles");
    }

    public VideoFilesDirProvider(OfflineDownloadManager manager) {
        super(0);
        this.owner = manager;
    }
}
