/*
 * Click listener for a download item that reports the content's first download entry to the
 * adapter. Action 0 sends it to the fragment listener with true; any other action value sends it
 * to the activity listener with false. Each click is passed to ViewInstrumentation first.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.models.DownloadContent;

import java.util.Objects;

public final class DownloadClickListener2 implements View.OnClickListener {
    public final DownloadsAdapter presenter;
    public final DownloadContent content;
    public final int action;

    public DownloadClickListener2(DownloadsAdapter presenter, DownloadContent content, int action) {
        this.action=action;
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Objects.requireNonNull(presenter);
                ViewInstrumentation.onClick(view);
                // get(0) needs a non-empty download list; an empty one throws
                // IndexOutOfBoundsException here.
                presenter.fragmentListener.onDownloadAction(this.content.getDownloadDataList().get(0), true);
                break;
            default:
                Objects.requireNonNull(this.presenter);
                ViewInstrumentation.onClick(view);
                this.presenter.activityListener.onDownloadAction(content.getDownloadDataList().get(0), false);
                break;
        }


    }
}
