/*
 * WebView reports progress from 0 to 100, and that value goes to the activity's progress bar
 * unchanged.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyneria.iq.mobil.provider.base.activity.web.BaseWebActivity;

/**
 * Shows the page's load progress on the web screen's progress bar.
 */
public final class PageChromeClient extends WebChromeClient {

    public final BaseWebActivity activity;

    public PageChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The activity's bar may be null, and then the progress update is dropped.
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
        }
    }
}
