/*
 * Controls playback by making sure stream data exists first. requestVideoData prepares media at
 * once when the video data has a URL or current CDN data; otherwise it fills the trailer asset
 * path with contentId and assetId and queues a high-priority Volley request whose success and
 * error handlers feed a ContentCdnLoader bound to this fragment. After a stream error, media is
 * re-prepared only when CDN data is present.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.luigiPlayer.player.PlayerView;

import org.apache.commons.lang3.StringUtils;

public final class VideoPlayerFragment extends LiveTvPlaybackController {
	@Override
	public final void reportStreamError() {
		super.reportStreamError();
		DownloadItem videoData = getPlayerView().getVideoData();
		PlayerParams params = null;
		if (videoData instanceof PlayerParams) {
			params = (PlayerParams) videoData;
		}
		if (params != null && params.getCurrentCdnData() != null) {
			getPlayerView().prepareMedia();
		}
	}
	public final PlayerParams getContentVideoData() {
		PlayerParams params = null;
		DownloadItem videoData = getPlayerView().getVideoData();
		if (videoData instanceof PlayerParams) {
			params = (PlayerParams) videoData;
		}
		if (params == null) {
			// Video data that is not a PlayerParams shows the broken-data dialog, so callers get
			// null only after the user has been told.
			showErrorDialog(PlaybackErrorDialog.brokenVideoDataError(), null);
			return null;
		}
		return params;
	}
	@Override
	public final void requestVideoData() {
		DownloadItem item = getContentVideoData();
		if (item == null) {
			return;
		}
		// A non-empty URL means the media can play without a CDN lookup.
		if (!StringUtils.isEmpty(item.url)) {
			getPlayerView().prepareMedia();
		} else {
			PlayerParams params = getContentVideoData();
			if (params != null) {
				if (params.getCurrentCdnData() != null) {
					getPlayerView().prepareMedia();
				} else {
					Context context = getContext();
					String contentId = params.contentId;
					String assetId = params.assetId;
					ContentCdnLoader loader = new ContentCdnLoader(this);
					String path = new ApiEndpoints<>().getTrailerAssetPath.replace("#contentId#", contentId)
					        .replace("#assetId#", assetId);
					// Method code 0 is Volley's GET, sent with an empty body string.
					JsonRequest<ContentCdnModel> request = new JsonRequest<>(0, path, "", Request.Priority.HIGH,
					        ContentCdnModel.class, new ContentCdnCallback(loader, context), new ErrorResponseListener(context, new ResponseCallback5(loader, 0)));
					VolleyManager.getInstance(context).addToRequestQueue(request);
				}
			}
		}
	}
	public VideoPlayerFragment(PlayerView videoPlayer) {
		super(videoPlayer);
	}
}
