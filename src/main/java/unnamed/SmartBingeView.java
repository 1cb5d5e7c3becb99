package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyneria.iq.models.KeyTimeModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.product.ProductDetailRequest;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Player overlay offering the next episode of the episode now playing. The next episode is asked
 * from the server when the player's video changes (ProductDetailLoader puts it here), and the
 * button shows once playback reaches the episode's ending credits.
 */
public final class SmartBingeView extends FrameLayout implements PlayerView.PlayerViewListener {
    public static final int DEFAULT_STATE = 0;

    public Products nextEpisode;
    /**
     * Cleared while the player's controls are hidden, so the button stays away with them.
     */
    public boolean visibilityEnabled = true;
    /**
     * Held weakly so this view does not keep the player alive.
     */
    private WeakReference<PlayerView> playerRef = new WeakReference<PlayerView>(null);

    public SmartBingeView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.view_player_smart_binge, this, true);
        findViewById(R.id.smartBingeButton).setOnClickListener(new ClickDispatcher(this, 17));
        setVisibility(GONE);
    }

    public void setPlayerView(PlayerView playerView) {
        playerRef = new WeakReference<>(playerView);
        playerView.addListener(this);
        loadNextEpisode();
    }

    public static final void setNextEpisodeDataOf(SmartBingeView view, Products products) {
        view.nextEpisode = products;
        TextView title = view.findViewById(R.id.smartBingeTitle);
        title.setText(products != null ? products.getTitleRegional() : null);
    }

    private ContentDetails getVodVideoData() {
        PlayerView playerView = playerRef.get();
        DownloadItem videoData = playerView == null ? null : playerView.getVideoData();
        return videoData instanceof ContentDetails ? (ContentDetails) videoData : null;
    }

    /**
     * Asks for the episode after the one playing; an answer other than "OK" (the last episode)
     * leaves nextEpisode empty.
     */
    private void loadNextEpisode() {
        this.nextEpisode = null;
        ContentDetails vodData = getVodVideoData();
        Products episode = vodData == null ? null : vodData.getEpisode();
        if (episode == null || episode.getProductId() == null) {
            return;
        }
        ProductDetailRequest request = new ProductDetailRequest();
        request.setProductId(episode.getProductId());
        ApiClient.getApi().getProductDetailsForNext(request).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductDetailLoader(this, getContext()));
    }

    /**
     * True once the player is at or past the first ending-credits key time (seconds) of the
     * episode playing.
     */
    private boolean isInEndingCredits(PlayerView playerView) {
        ContentDetails vodData = getVodVideoData();
        Products episode = vodData == null ? null : vodData.getEpisode();
        List<KeyTimeModel> keyTimes = episode == null ? null : episode.getKeyTimes();
        if (keyTimes == null) {
            return false;
        }
        long seconds = playerView.getCurrentTime() / 1000;
        for (KeyTimeModel keyTime : keyTimes) {
            if ((keyTime.getType() == SkipSegmentType.ENDING_CREDITS_1 || keyTime.getType() == SkipSegmentType.ENDING_CREDITS_2) && keyTime.getStartTime() <= seconds) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the button up above the player's controls while they show, and back down when they
     * hide.
     */
    public void onControlsVisibilityChanged(boolean visible, int durationMs) {
        float lift = visible ? -AppUtils.dpToPx(getContext(), 64.0F) : 0.0F;
        animate().translationY(lift).setDuration(durationMs);
    }

    /**
     * Plays the next episode in the same player, keeping the series and extras of the one now
     * playing.
     */
    public void onSmartBingeButtonClick(View view) {
        Products episode = this.nextEpisode;
        PlayerView playerView = playerRef.get();
        if (episode == null || playerView == null) {
            return;
        }
        ContentDetails current = getVodVideoData();
        ContentDetails next = new ContentDetails();
        next.setProductId(episode.getProductId());
        next.title = episode.getTitleRegional();
        next.setSeries(current == null ? null : current.series);
        next.setEpisode(episode);
        next.setProduct(episode);
        next.setParentProduct(current == null ? null : current.parentProduct);
        next.extras = current == null ? null : current.extras;
        // A ligTvId of 0 is sent as null.
        next.ligTvId = episode.getLigTvId() == 0 ? null : String.valueOf(episode.getLigTvId());
        setVisibility(GONE);
        playerView.setVideoData(next);
        playerView.prepare();
    }

    public void handleClick(View view) {
        onSmartBingeButtonClick(view);
    }

    @Override
    public void onTimeUpdate(PlayerView playerView) {
        setVisibility(this.visibilityEnabled && this.nextEpisode != null && isInEndingCredits(playerView) ? VISIBLE : GONE);
    }

    @Override
    public void onVideoDataChanged(PlayerView playerView, DownloadItem oldValue, DownloadItem newValue) {
        setVisibility(GONE);
        loadNextEpisode();
    }

    @Override
    public void onReady(PlayerView playerView) {
    }

    @Override
    public void onReleased(PlayerView playerView) {
    }

    @Override
    public void onPlayWhenReadyChanged(PlayerView playerView, boolean playWhenReady, int reason) {
    }

    @Override
    public void onVideoDataChanging(PlayerView playerView, DownloadItem oldValue, DownloadItem newValue) {
    }

    @Override
    public void onStateChanged(PlayerView playerView, PlayerView.PlayerState state) {
    }
}
