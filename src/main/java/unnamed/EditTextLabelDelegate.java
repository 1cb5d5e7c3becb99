/*
 * An accessibility delegate that marks the host view as labeled by the edit text of the holder's
 * input layout. It does this whenever node info is built, and skips the link while that layout has
 * no edit text.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class EditTextLabelDelegate extends View.AccessibilityDelegate {
    public final InputFieldHolder holder;

    public EditTextLabelDelegate(InputFieldHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // The default node fields must be filled first, so the label link is added on top of them
        // rather than being overwritten.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.holder.inputLayout.getEditText();
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
