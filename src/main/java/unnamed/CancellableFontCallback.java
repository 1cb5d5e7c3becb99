/*
 * Forwards the outcome of a font request to a FontApplier: the loaded typeface on success, the
 * fallback on failure, and nothing at all once cancel() has been called.
 */
package unnamed;

import android.graphics.Typeface;

public final class CancellableFontCallback extends FontRequestCallback {
    private final Typeface fallbackFont;
    private final FontApplier applyFont;
    /**
     * Set only by cancel() and never cleared, so cancelling is permanent for this instance.
     */
    private boolean cancelled;

    public interface FontApplier {
        void apply(Typeface tf);
    }

    public CancellableFontCallback(final FontApplier applyFont, final Typeface fallbackFont) {
        this.fallbackFont = fallbackFont;
        this.applyFont = applyFont;
    }
    
    @Override
    public final void onFailed(final int n) {
        final Typeface fallbackFont = this.fallbackFont;
        if (!this.cancelled) {
            this.applyFont.apply(fallbackFont);
        }
    }
    
    @Override
    public final void onFontReady(final Typeface typeface, final boolean b) {
        if (!this.cancelled) {
            this.applyFont.apply(typeface);
        }
    }

    public final void cancel() {
        this.cancelled = true;
    }
}
