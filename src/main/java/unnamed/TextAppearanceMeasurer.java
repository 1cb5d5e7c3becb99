/*
 * Measures text width with a TextPaint and caches the result until the dirty flag is set again.
 * setTextAppearance applies an appearance to the paint, marks the width dirty and notifies the
 * callback. The font callback marks it dirty and notifies again when a non-fallback font arrives
 * or font loading fails. The callback is held weakly, and every notification first checks that it
 * is still there.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextAppearanceMeasurer {
    public AppearanceAttributes textAppearance;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);

    public final FontLoadCallback fontCallback = new FontLoadCallback() {
        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextAppearanceMeasurer measurer = TextAppearanceMeasurer.this;
            measurer.dirty = true;
            Callback2 callback = measurer.callbackRef.get();
            if (callback != null) {
                callback.onTextMeasureChanged();
            }
        }
        
        @Override
        public final void onFontRetrieved(Typeface typeface, boolean fallback) {
            // Fallback typefaces don't trigger a remeasure.
            if (fallback) {
                return;
            }
            TextAppearanceMeasurer measurer = TextAppearanceMeasurer.this;
            measurer.dirty = true;
            Callback2 callback = measurer.callbackRef.get();
            if (callback != null) {
                callback.onTextMeasureChanged();
            }
            
        }
        
    };
    public boolean dirty = true;
    public float measuredWidth;
    public WeakReference<Callback2> callbackRef = new WeakReference<Callback2>(null);
    
    public interface Callback2 {
        void onTextMeasureChanged();
        
        int[] getState();
        
        boolean onStateChange(int[] state);
        
    }
    public TextAppearanceMeasurer(Callback2 callback) {
        callbackRef = new WeakReference<Callback2>(callback);
    }
    
    /**
     * While not dirty, the cached width is returned whatever text is passed; null text measures as
     * 0.
     */
    public final float measureText(String text) {
        if (!dirty) {
            return measuredWidth;
        }
        float measureText = text == null ? 0.0f : paint.measureText((CharSequence) text, 0, text.length());
        measuredWidth = measureText;
        dirty = false;
        return measureText;
    }
    
    public final void setTextAppearance(AppearanceAttributes textAppearance, Context context) {
        // Compared by identity; passing the same instance does nothing and sends no notification.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.applyMeasureState(context, paint, fontCallback);
                Callback2 callback = callbackRef.get();
                if (callback != null) {
                    // Copies the callback's state into the paint between the measure and draw
                    // steps, so the draw state step sees it.
                    int[] drawableState = callback.getState();
                    paint.drawableState = drawableState;
                }
                textAppearance.applyDrawState(context, paint, fontCallback);
                dirty = true;
            }
            // Notifies even when the appearance is cleared to null, though the width is not marked
            // dirty then.
            Callback2 callback2 = callbackRef.get();
            if (callback2 != null) {
                callback2.onTextMeasureChanged();
                callback2.onStateChange(callback2.getState());
            }
            
        }
    }
    
    
}
