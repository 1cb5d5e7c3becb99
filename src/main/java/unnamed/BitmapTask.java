package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a bitmap in an image view, posted to the view's UI thread. kind is the number the caller
 * gives the task (the watermark overlay's is 16); it doesn't change what runs.
 */
public final class BitmapTask implements Runnable {
    public final ImageView view;
    public final Bitmap bitmap;
    public final int kind;

    public BitmapTask(ImageView view, Bitmap bitmap, int kind) {
        this.view = view;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.setImageBitmap(bitmap);
    }
}
