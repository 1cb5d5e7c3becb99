/*
 * Wraps another text transformation and adds emoji processing on top of it, forwarding focus
 * changes to the wrapped transformation when one is set.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod mDelegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.mDelegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // Layout previews get the text untouched, before either the delegate or EmojiCompat runs.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.mDelegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Emoji replacement runs on the delegate's output only once EmojiCompat reports load state
        // 1, its loaded state. While it is loading or after it fails, the text passes through
        // unchanged.
        return (charSequence != null && EmojiCompat.get().getLoadState() == 1) ? EmojiCompat.get().process(charSequence) : charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.mDelegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
