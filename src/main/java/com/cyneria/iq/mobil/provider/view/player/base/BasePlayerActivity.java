package com.cyneria.iq.mobil.provider.view.player.base;

import com.cyneria.luigiPlayer.player.PlayerActivity;
import com.cyneria.luigiPlayer.player.PlayerView;

import unnamed.ChannelPlayerArgs;
import unnamed.ContentDetails;
import unnamed.DownloadItem;
import unnamed.ErrorNavigator;
import unnamed.LiveChannelController;
import unnamed.LiveSportsItemBinder;
import unnamed.MediaSourceSelector;
import unnamed.ProductPlaybackController;
import unnamed.VideoPlayerFragment;

/**
 * The player screen that PlayerActivity.start opens for every kind of playback. It gives the
 * player the controller that fits the item: VOD titles the product controller (entitlement,
 * follow-me, ticket, CDN), live channels and matches the live controller, trailers the trailer
 * controller, and a downloaded item the player's own adapter, which plays it from the download
 * cache. The controller then fetches the stream and prepares the player.
 */
public class BasePlayerActivity extends PlayerActivity {

    @Override
    public void loadVideo(DownloadItem video) {
        PlayerView playerView = getPlayerView();
        playerView.setAdapter(createController(playerView, video));
        super.loadVideo(video);
        playerView.prepare();
    }

    private static ErrorNavigator createController(PlayerView playerView, DownloadItem video) {
        if (video instanceof ContentDetails) {
            return new ProductPlaybackController(playerView);
        } else if (video instanceof ChannelPlayerArgs || video instanceof LiveSportsItemBinder) {
            return new LiveChannelController(playerView);
        } else if (video instanceof MediaSourceSelector) {
            return new VideoPlayerFragment(playerView);
        }
        return new ErrorNavigator(playerView);
    }

    /**
     * The item on the player, which tells the analytics pages whether this is VOD, live or a
     * trailer.
     */
    public final DownloadItem getPlaybackItem() {
        return getPlayerView().getVideoData();
    }
}
