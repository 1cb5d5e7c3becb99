/*
 * Handles a callback that receives an Exception by refreshing the download settings screen's
 * storage information and returning null.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.view.home.activity.DownloadSettingsActivity;
import kotlin.jvm.functions.Function1;

public final class DownloadSettingsErrorHandler implements Function1 {
    public final DownloadSettingsActivity activity;

    public DownloadSettingsErrorHandler(DownloadSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        DownloadSettingsActivity activity = this.activity;
        // The argument must be an Exception or null; any other type fails this cast.
        Exception exc = (Exception) obj;
        int i = DownloadSettingsActivity.DEFAULT_VALUE;
        activity.updateStorageInfo();
        return null;
    }
}
