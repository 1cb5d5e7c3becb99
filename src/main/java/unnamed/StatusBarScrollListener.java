package unnamed;

import android.view.View;

/**
 * Fades the remote controller's translucent status-bar strip in as the controls scroll under the
 * status bar: transparent at the top, opaque once statusBarHeight pixels have scrolled by.
 */
public final class StatusBarScrollListener implements View.OnScrollChangeListener {
    public final int statusBarHeight;
    public final View statusBarView;

    public StatusBarScrollListener(int statusBarHeight, View statusBarView) {
        this.statusBarHeight = statusBarHeight;
        this.statusBarView = statusBarView;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float alpha = statusBarHeight > 0 ? Math.min(1f, Math.max(0, scrollY) / (float) statusBarHeight) : 1f;
        statusBarView.setAlpha(alpha);
    }
}
