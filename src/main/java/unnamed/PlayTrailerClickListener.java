package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

/**
 * Trailer button of the programme detail dialog: opens the programme's trailer in a video player.
 * The button is shown only when the detail carries a trailer path.
 */
public final class PlayTrailerClickListener implements View.OnClickListener {
    public final ProgrammeDetailDialogFragment fragment;

    public PlayTrailerClickListener(ProgrammeDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        // The detail has not arrived yet: there is nothing to play.
        if (fragment.programme == null || fragment.programme.getTrailerPath() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(AnalyticsTracker.buildImageUrl(fragment.programme.getTrailerPath())), "video/*");
        fragment.startActivity(intent);
    }
}
