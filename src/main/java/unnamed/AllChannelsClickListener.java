package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

/**
 * Opens the channel list of the paired set-top box; picking a channel there changes the box's
 * channel.
 */
public final class AllChannelsClickListener implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    public AllChannelsClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        new AllChannelsDialog(this.fragment.setTopBox).show(this.fragment.getParentFragmentManager(), "AllChannelsDialog");
    }
}
