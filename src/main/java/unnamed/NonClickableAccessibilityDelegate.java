/*
 * Accessibility delegate that first fills node info the default way, then marks the node not
 * clickable, overriding whatever the default set.
 */
package unnamed;

import android.view.View;

public final class NonClickableAccessibilityDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        nodeInfo.setClickable(false);
    }
}
