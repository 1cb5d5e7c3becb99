/*
 * Computes byte budgets for an array pool, a bitmap pool and a memory cache from the device's
 * memory class, low-RAM flag and screen size. Builder gathers the ActivityManager, the display
 * metrics and a screen multiple for the cache. The constructor reads these once and fixes all
 * three sizes. When the bitmap and cache targets don't fit in the memory left after the array
 * pool, that memory is split between them in proportion.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolSizeBytes;
    public final int bitmapPoolSize;
    public final Context context;
    public final int memoryCacheSize;

    public static final class Builder {
        public static final int SCREENS_PER_POOL;
        public ActivityManager activityManager;
        public final Context context;
        public DisplayMetricsHolder displayMetricsHolder;
        /**
         * Number of full screens the memory cache targets. It starts at SCREENS_PER_POOL and the
         * constructor may lower it to zero.
         */
        public float lowMemoryFactor = SCREENS_PER_POOL;

        static {
            // Below API 26 (O) the cache targets four screens; from API 26 on it targets one.
            SCREENS_PER_POOL = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
        }

        public Builder(Context context) {
            this.context = context;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.activityManager = activityManager;
            this.displayMetricsHolder = new DisplayMetricsHolder(context.getResources().getDisplayMetrics());
            // On low-RAM devices from API 26, a zero factor gives a zero cache target and, in the
            // proportional split, hands all space to the bitmap pool.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
                this.lowMemoryFactor = 0.0f;
            }
        }
    }

    public static final class DisplayMetricsHolder {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public MemorySizeCalculator(Builder builder) {
        this.context = builder.context;
        // The array pool gets 2 MiB (2097152) on low-RAM devices and 4 MiB (4194304) otherwise.
        int arrayPoolSize = builder.activityManager.isLowRamDevice() ? 2097152 : 4194304;
        this.arrayPoolSizeBytes = arrayPoolSize;
        // The overall ceiling is 33% (low-RAM) or 40% of the memory class in bytes. A 256 MB class
        // gives round(268435456 × 0.4) = 107374182.
        int maxSize = Math.round(builder.activityManager.getMemoryClass() * 1024 * 1024 * (builder.activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = builder.displayMetricsHolder.displayMetrics;
        // Four bytes per pixel. A 1080×1920 screen gives 1080 × 1920 × 4 = 8294400 bytes.
        float screenBytes = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        int targetMemoryCacheSize = Math.round(builder.lowMemoryFactor * screenBytes);
        // The bitmap pool always targets two screens, regardless of the cache factor.
        int targetBitmapPoolSize = Math.round(screenBytes * 2.0f);
        int availableSize = maxSize - arrayPoolSize;
        // Example with factor 1 and an 8294400-byte screen: cache 8294400 plus bitmap 16588800 is
        // 24883200, which fits in 107374182 - 4194304 = 103179878, so both targets are kept.
        if (targetBitmapPoolSize + targetMemoryCacheSize <= availableSize) {
            this.bitmapPoolSize = targetBitmapPoolSize;
            this.memoryCacheSize = targetMemoryCacheSize;
        } else {
            // Not enough room: split the available space proportionally
            float share = availableSize / (builder.lowMemoryFactor + 2.0f);
            // Example with 30000000 bytes available and factor 4: share = 30000000 / 6 = 5000000,
            // giving the bitmap pool 10000000 and the cache 20000000. Together they use all the
            // available bytes.
            this.bitmapPoolSize = Math.round(2.0f * share);
            this.memoryCacheSize = Math.round(share * builder.lowMemoryFactor);
        }
        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            formatSize(this.bitmapPoolSize);
            formatSize(this.memoryCacheSize);
            formatSize(this.arrayPoolSizeBytes);
            formatSize(maxSize);
            builder.activityManager.getMemoryClass();
            builder.activityManager.isLowRamDevice();
        }
    }

    public String formatSize(int bytes) {
        // Uses Android's Formatter to turn the byte count into a short, localized size string for
        // the given context.
        return Formatter.formatFileSize(this.context, bytes);
    }
}
