package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyneria.iq.models.WatermarkDataModel;
import com.cyneria.iq.models.WatermarkDefinitionsModel;

import java.io.IOException;

/**
 * The watermark of a channel's psn: its text is drawn into the overlay bitmap, which is kept at
 * path for the watermark's max age and shown on the view for the definition's overlay duration.
 * A failed request goes to the default error handling.
 */
public final class WatermarkDataObserver extends ApiResponseObserver<WatermarkDataModel> {
    public final WatermarkView view;
    public final String path;
    public final WatermarkDefinitionsModel definition;

    public WatermarkDataObserver(WatermarkView view, String path, WatermarkDefinitionsModel definition, Context context) {
        super(context);
        this.view = view;
        this.path = path;
        this.definition = definition;
    }

    @Override
    public final void onResult(WatermarkDataModel data, ErrorModel apiError) {
        if (apiError != null || data.getWatermark() == null) {
            super.onResult(data, apiError);
            return;
        }
        Bitmap bitmap = drawText(data.getWatermark(), view.getResources().getDisplayMetrics().density);
        try {
            OverlayFiles.save(path, bitmap, data.getMaxAge());
        } catch (IOException e) {
            // not kept: the next definition requests it again
        }
        view.cancelTimer();
        view.showOverlay(bitmap, definition.getOverlayDuration());
    }

    // Half-transparent white text on a transparent bitmap of the text's size.
    private static Bitmap drawText(String text, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 255, 255, 255));
        paint.setTextSize(14 * density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
