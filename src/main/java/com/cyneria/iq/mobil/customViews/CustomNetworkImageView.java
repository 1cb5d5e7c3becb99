package com.cyneria.iq.mobil.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can lay a dark layer over its picture (blurLayer), used behind gallery images.
 * It keeps the observer that its screen hands it for the image response.
 */
public class CustomNetworkImageView extends AppCompatImageView {

    public Boolean blurLayer = Boolean.FALSE;

    private ResponseObserver responseObserver;

    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResponseObserver(ResponseObserver responseObserver) {
        this.responseObserver = responseObserver;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Boolean.TRUE.equals(blurLayer)) {
            canvas.drawColor(Color.argb(128, 0, 0, 0));
        }
    }

    public interface ResponseObserver {
    }
}
