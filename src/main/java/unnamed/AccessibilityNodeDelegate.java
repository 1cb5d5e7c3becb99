/*
 * Lets the wrapped delegate fill the accessibility node info, then clears the node's collection
 * info.
 */
package unnamed;

import android.view.View;

public final class AccessibilityNodeDelegate extends AccessibilityDelegateAdapter {

    @Override
    public void onInitializeAccessibility(View host, NodeInfoWrapper info) {
        this.delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        info.setCollectionInfo(null);
    }
}
