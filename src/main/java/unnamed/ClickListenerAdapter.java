/*
 * Forwards each view click to the record dialog's handleClick, after first reporting the click to
 * Conviva view instrumentation.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final LiveTvRecordDialog target;

    public ClickListenerAdapter(LiveTvRecordDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        target.handleClick(view);
    }
}
