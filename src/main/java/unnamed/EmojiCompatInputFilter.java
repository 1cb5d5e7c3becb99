/*
 * Input filter for a TextView that reads a state value from the androidx.emoji2 library and either
 * transforms incoming text at once or returns it unchanged and registers a listener. The listener
 * holds the view and filter weakly; when its b() runs, it re-transforms the view's whole text only
 * if this filter is still installed and the view is attached to a window, keeping the selection.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiCompatInputFilter implements InputFilter {

    /**
     * Created on first need and then reused, so repeated filter calls register the same listener
     * object.
     */
    public EmojiLoadedWatcher emojiListener;
    public final TextView textView;

    public EmojiCompatInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        // Layout previews in edit mode get the text untouched.
        if (this.textView.isInEditMode()) {
            return source;
        }

        final int loadState = androidx.emoji2.text.c.a().b();

        // State 1 transforms now, states 0 and 3 fall through to listener registration, and any
        // other state returns the source as is.
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return source;
                }
            } else {
                // Emoji data is ready: process the incoming text right away
                boolean needsToRemoveBackspace = (dend == 0 &&
                        dstart == 0 &&
                        dest.length() == 0 &&
                        source == this.textView.getText());
                if (needsToRemoveBackspace) {
                    return source;
                }
                if (source != null) {
                    // Only the start..end slice is the inserted text, so it is cut out before the
                    // transform; for example start 2 and end 5 on "abcdefg" pass "cde".
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    return androidx.emoji2.text.c.a().i(source, 0, source.length());
                }
                return source;
            }
        }
        // Emoji data is not ready yet: reprocess the text once it has loaded
        final androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.a();
        if (emojiListener == null) {
            emojiListener = new EmojiLoadedWatcher(this.textView, this);
        }
        emojiCompat.j(emojiListener);
        return source;
    }

    public static final class EmojiLoadedWatcher extends androidx.emoji2.text.c.e {
        public final WeakReference<TextView> viewRef;
        public final WeakReference<InputFilter> filterRef;

        public EmojiLoadedWatcher(TextView view, EmojiCompatInputFilter filter){
            viewRef = new WeakReference<>(view);
            filterRef = new WeakReference<>(filter);
        }

        @Override
        public void b() {
            TextView view = viewRef.get();
            InputFilter filter = filterRef.get();
            // Either object may already have been collected, and then there is nothing to update.
            if ( view == null || filter == null) {
                return;
            }
            InputFilter[] currentFilters = view.getFilters();
            boolean isAttached = false;
            if (currentFilters != null) {
                for (int i = 0; i < currentFilters.length; i++) {
                    if (currentFilters[i] == filter) {
                        isAttached = true;
                        break;
                    }
                }
            }

            if (!isAttached) {
                return;
            }
            if (view.isAttachedToWindow()) {
                CharSequence transformed = view.getText();
                CharSequence newTransformed = androidx.emoji2.text.c.a().h(transformed);
                // Getting the same object back means nothing changed, so the view is not reset.
                if (transformed == newTransformed) {
                    return;
                }

                // The selection is read from the new text before setText and applied again
                // afterwards; when only one end is set, a collapsed cursor goes there.
                int selStart = Selection.getSelectionStart(newTransformed);
                int selEnd = Selection.getSelectionEnd(newTransformed);
                view.setText(newTransformed);
                if (newTransformed instanceof Spannable) {
                    Spannable newSpannable = (Spannable) newTransformed;
                    if (selStart >= 0 && selEnd >= 0) {
                        Selection.setSelection(newSpannable, selStart, selEnd);
                    } else if (selStart >= 0) {
                        Selection.setSelection(newSpannable, selStart);
                    } else if (selEnd >= 0) {
                        Selection.setSelection(newSpannable, selEnd);
                    }
                }
            }
        }
    }
}
