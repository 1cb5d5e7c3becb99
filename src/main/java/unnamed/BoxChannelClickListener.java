package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyneria.iq.models.LiveChannelsObject;

/**
 * A channel picked in the set-top box channel list is tuned on the box by its number, and the
 * list closes.
 */
public final class BoxChannelClickListener implements AdapterView.OnItemClickListener {
    public final AllChannelsDialog dialog;

    public BoxChannelClickListener(AllChannelsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveChannelsObject channel = (LiveChannelsObject) parent.getItemAtPosition(position);
        if (channel == null || AppUtils.isBlankOrNullString(channel.getChannelNo()) || this.dialog.settopBox == null) {
            return;
        }
        this.dialog.settopBox.changeChannel(Integer.parseInt(channel.getChannelNo().trim()), new NoOpCallbackHandler());
        this.dialog.dismiss();
    }
}
