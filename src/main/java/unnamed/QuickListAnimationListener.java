package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.cyneria.iq.mobil.provider.view.channel.quick.LiveChannelQuickListFragment;

/**
 * Slide-in listener of the quick channel list: the list shows as the animation starts, and the
 * open button is hidden while the list is out (hideChannelList shows it again).
 */
public final class QuickListAnimationListener implements Animation.AnimationListener {
    public final LiveChannelQuickListFragment fragment;

    public QuickListAnimationListener(LiveChannelQuickListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.channelList.setVisibility(View.VISIBLE);
        fragment.btnOpenQuickList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
