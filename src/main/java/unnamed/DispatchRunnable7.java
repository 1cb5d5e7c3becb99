/*
 * Runnable whose run picks one of two actions by kind and uses three untyped slots filled at
 * construction. Kind 5 sizes a watched-progress bar; any other kind hands the two arguments to a
 * BiConsumer held in receiver.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;


import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedItemViewHolder;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.google.android.gms.common.util.BiConsumer;


public final class DispatchRunnable7 implements Runnable
{
    /**
     * Selects the branch in run; only 5 has its own case.
     */
    public final int kind;
    
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;
    
    @Override
    public final void run() {
        switch (this.kind) {

            case 5: {
                final WatchedItemViewHolder holder = (WatchedItemViewHolder) receiver;
                final View view = (View) firstArgument;
                final FollowMeListDataModel.FollowMeData data = (FollowMeListDataModel.FollowMeData) secondArgument;
                final int width = view.getWidth();
                // Percent text becomes a fraction, so "40" gives 0.4; text that is not a number
                // makes parseFloat throw NumberFormatException.
                final float ratio = Float.parseFloat(data.getPercent()) / 100.0F;
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.watchedTime.getLayoutParams();
                // Width scales with the measured view width, e.g. 0.4 of 300 px gives 120,
                // truncated by the int cast.
                layoutParams.width = (int) (ratio * width);
                holder.watchedTime.setLayoutParams(layoutParams);
                return;
            }
            default: {
                // The remote config listener takes the key and the activated config.
                ((BiConsumer) receiver).accept(firstArgument, secondArgument);
                return;
            }
        }
    }
    
    public DispatchRunnable7(final Object receiver, final Object firstArgument, final Object secondArgument, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

}
