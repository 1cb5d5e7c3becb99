/*
 * Full-screen video player screen. onCreate binds the PlayerView, hides the system bars, and
 * either plays the DownloadItem passed under "videoData" or shows an error dialog that finishes
 * the activity. Lifecycle callbacks pause, save the position, stop and release the player, split
 * by API level: above M they run in onStart/onStop, otherwise in onResume/onPause. Leaving the app
 * enters picture-in-picture through updatePipAction with one play or pause RemoteAction. Its
 * broadcast reaches the receiver registered in onPictureInPictureModeChanged, while playerListener
 * swaps the action on state changes; inPictureInPicture and pipReceiver carry that shared state.
 */
package com.cyneria.luigiPlayer.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;

import java.io.Serializable;
import java.util.Collections;

import unnamed.DimenUtils;
import unnamed.DownloadItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.PlaybackErrorDialog;
import unnamed.PlayerViewBinding;
import unnamed.SharedUtils;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public class PlayerActivity extends AppCompatActivity {

	public PlayerViewBinding viewBinding;

	public boolean inPictureInPicture;

	public BroadcastReceiver pipReceiver;

	public Function0<Unit> onDestroyCallback;

	/**
	 * Only onStateChanged acts: while in picture-in-picture it replaces the single PiP action with
	 * the opposite control, so Playing offers pause and Paused offers play. The other callbacks
	 * only null-check their arguments or do nothing.
	 */
	public final PlayerView.PlayerViewListener playerListener = new PlayerView.PlayerViewListener() {
		@Override
		public final void onReady(PlayerView playerView) {
			Intrinsics.checkNotNullParameter(playerView, "playerView");
		}

		@Override
		public final void onStateChanged(final PlayerView playerView, PlayerView.PlayerState state) {
			Intrinsics.checkNotNullParameter(playerView, "playerView");
			Intrinsics.checkNotNullParameter(state, "state");
			SharedUtils.validatePlayerState(playerView, state);

			// States other than Playing and Paused, such as Loading or Buffering, leave the
			// current PiP action unchanged.
			switch (state) {
				case Playing:
					if (inPictureInPicture) {
						updatePipAction(com.cyneria.tod.mobil.R.drawable.luigi_pause_button, "Durdur", "Durdur", pauseRequestCode, controlTypePause);
					}
					break;
				case Paused:
					if (inPictureInPicture) {
						updatePipAction(com.cyneria.tod.mobil.R.drawable.luigi_play_button, "Oynat", "Oynat", playRequestCode, controlTypePlay);
					}
					break;
				default:
					break;
			}
		}

		@Override
		public final void onVideoDataChanged(PlayerView playerView, DownloadItem oldVideo, DownloadItem newVideo) {
			Intrinsics.checkNotNullParameter(playerView, "playerView");
		}

		@Override
		public final void onVideoDataChanging(PlayerView playerView, DownloadItem oldVideo, DownloadItem newVideo) {
			Intrinsics.checkNotNullParameter(playerView, "playerView");
		}

		@Override
		public final void onPlayWhenReadyChanged(PlayerView playerView, boolean isFullscreenActive, int topPadding) {
			Intrinsics.checkNotNullParameter(playerView, "playerView");
		}

		@Override
		public final void onReleased(PlayerView playerView) {
		}

		@Override
		public final void onTimeUpdate(PlayerView playerView) {
		}
	};

	/**
	 * The action and extra tie the PendingIntent built in updatePipAction to the receiver's
	 * IntentFilter and extra lookup; both sides must use the same strings.
	 */
	public final String actionMediaControl = "ACTION_MEDIA_CONTROL";

	public final String extraControlType = "EXTRA_CONTROL_TYPE";

	/**
	 * Pause and play use different request codes, so PendingIntent.getBroadcast keeps the two
	 * actions as separate intents instead of matching one to the other.
	 */
	public final int pauseRequestCode = 1;

	public final int playRequestCode = 2;

	public final String controlTypePause = "CONTROL_TYPE_PAUSE";

	public final String controlTypePlay = "CONTROL_TYPE_PLAY";

	/**
	 * Throws through throwUninitializedProperty when called before onCreate has set viewBinding,
	 * so every lifecycle method below depends on onCreate having completed.
	 */
	public final PlayerView getPlayerView() {
		PlayerViewBinding binding = viewBinding;
		if (binding != null) {
			PlayerView playerView = binding.playerView;
			Intrinsics.checkNotNullExpressionValue(playerView, "viewBinding.playerView");
			return playerView;
		} else {
			Intrinsics.throwUninitializedProperty("viewBinding");
			throw null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater layoutInflater = getLayoutInflater();
		// Inflates the layout by hand and checks for the playerView child, throwing
		// NullPointerException with the resource name if the layout lacks it.
		View rootView = layoutInflater.inflate(com.cyneria.tod.mobil.R.layout.luigi_player_activity, null, false);
		PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, com.cyneria.tod.mobil.R.id.playerView);
		if (playerView == null) {
			String resourceName = rootView.getResources().getResourceName(com.cyneria.tod.mobil.R.id.playerView);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		ConstraintLayout layout = (ConstraintLayout) rootView;
		viewBinding = new PlayerViewBinding(layout, playerView);

		this.setContentView(layout);

		Window window = getWindow();
		View decorView = getWindow().getDecorView();
		WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
		// Hides status and navigation bars; with this behavior a swipe shows them only
		// transiently.
		windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
		windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

		// A missing extra, or one that is not a DownloadItem, becomes null and takes the
		// error-dialog branch below.
		Serializable serializableExtra = this.getIntent().getSerializableExtra("videoData");
		DownloadItem video;
		if (serializableExtra instanceof DownloadItem) {
			video = (DownloadItem) serializableExtra;
		} else {
			video = null;
		}

		if (video != null) {
			this.loadVideo(video);
		} else {
			PlaybackErrorDialog dialog = PlaybackErrorDialog.noVideoDataError();
			FinishActivityAction action = new FinishActivityAction(this);
			dialog.showDialog(this, action);
		}

		// The listener is added after loadVideo, so playerListener is not yet registered while
		// loadVideo runs.
		this.getPlayerView().addListener(this.playerListener);
	}

	/**
	 * Support counts as false below API 26 and otherwise follows hasSystemFeature. If
	 * PackageManager is null or the lookup throws, it stays true. The initial PiP action matches
	 * the current state, so a playing video enters PiP showing pause.
	 */
	@Override
	public final void onUserLeaveHint() {
		getPlayerView().getPlayerControlsView().hideRichPlayer();

		boolean pipSupported;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			pipSupported = false;
		} else {
			pipSupported = true;
			try {
				PackageManager packageManager = getPackageManager();
				if (packageManager != null) {
					pipSupported = packageManager.hasSystemFeature("android.software.picture_in_picture");
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}

		if (pipSupported) {
			PlayerView.PlayerState state = this.getPlayerView().getState();
			if (state == PlayerView.PlayerState.Playing) {
				this.updatePipAction(com.cyneria.tod.mobil.R.drawable.luigi_pause_button, "Durdur", "Durdur", pauseRequestCode, controlTypePause);
			} else {
				this.updatePipAction(com.cyneria.tod.mobil.R.drawable.luigi_play_button, "Oynat", "Oynat", playRequestCode, controlTypePlay);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Above M, playback restarts in onStart to match the pause in onStop. pausedByLifecycle
		// makes sure only a pause caused by onStop is undone, not one made by the user.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			PlayerView playerView = this.getPlayerView();
			if (playerView.pausedByLifecycle) {
				playerView.pausedByLifecycle = false;
				playerView.play();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// At or below M, resuming is done in onResume instead, pairing with onPause below.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
			PlayerView playerView = this.getPlayerView();
			if (playerView.pausedByLifecycle) {
				playerView.pausedByLifecycle = false;
				playerView.play();
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();

		// At or below M the player is saved, stopped and released in onPause; above M the same
		// sequence runs in onStop.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

			PlayerView playerView = this.getPlayerView();
			DownloadItem videoData = this.getPlayerView().getVideoData();
			playerView.savePosition(videoData, null);
			this.getPlayerView().stopPlayback(true);
			this.getPlayerView().release();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// A stop while in picture-in-picture means the PiP window went away, so the activity
		// finishes instead of keeping a paused player.
		if (this.inPictureInPicture) {
			this.finish();
		} else {
			PlayerView playerView = this.getPlayerView();
			PlayerView.PlayerState state = playerView.getState();
			// Only active states are paused and flagged. A video the user already paused is not
			// flagged, so onStart or onResume will not restart it.
			if (state == PlayerView.PlayerState.Playing || state == PlayerView.PlayerState.Loading
					|| state == PlayerView.PlayerState.Buffering || state == PlayerView.PlayerState.Seeking) {
				playerView.pausedByLifecycle = true;
				playerView.pause();
			}
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

			PlayerView playerView = this.getPlayerView();
			DownloadItem videoData = this.getPlayerView().getVideoData();
			playerView.savePosition(videoData, null);
			this.getPlayerView().stopPlayback(true);
			this.getPlayerView().release();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregistering may throw if the receiver is no longer registered, for example after
		// leaving PiP. That exception is ignored, and the field is cleared so the receiver is not
		// reused.
		this.getPlayerView().removeListener(this.playerListener);
		if (this.pipReceiver != null) {
			try {
				this.unregisterReceiver(this.pipReceiver);
			} catch (Exception ignored) {
			}
			this.pipReceiver = null;
		}
		// Position is saved and the player stopped and released once more here, then the optional
		// onDestroyCallback runs last.
		PlayerView playerView = this.getPlayerView();
		DownloadItem videoData = this.getPlayerView().getVideoData();
		playerView.savePosition(videoData, null);
		this.getPlayerView().stopPlayback(true);
		this.getPlayerView().release();
		Function0<Unit> callback = this.onDestroyCallback;
		if (callback != null) {
			callback.invoke();
		}
	}

	@Override
	public final void onPictureInPictureModeChanged(final boolean isInPictureInPicture, Configuration newConfig) {
		Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		super.onPictureInPictureModeChanged(isInPictureInPicture, newConfig);
		// Stored before the receiver is registered, because playerListener and onStop read this
		// flag to decide between PiP handling and normal handling.
		this.inPictureInPicture = isInPictureInPicture;
		if (isInPictureInPicture) {
			if (this.getPlayerView().getPlayerControlsView().getVisibility() == View.VISIBLE) {
				PlayerControlsView.hideControls(this.getPlayerView().getPlayerControlsView());
			}

			// Each entry into PiP registers a new receiver and stores it in pipReceiver. On a
			// broadcast, the receiver applies the control and swaps the PiP action to its
			// opposite, so after pausing it offers play.
			DimenUtils.registerReceiver(this, pipReceiver = new BroadcastReceiver() {
				@Override
				public final void onReceive(Context context, Intent intent) {
					Intrinsics.checkNotNullParameter(context, "context");
					if (intent != null) {

						String type = intent.getStringExtra(extraControlType);
						if (Intrinsics.areEqual(type, controlTypePause)) {
							getPlayerView().pause();
							updatePipAction(com.cyneria.tod.mobil.R.drawable.luigi_play_button, "Oynat", "Oynat", playRequestCode, controlTypePlay);
							if (!isDestroyed()) {
								getPlayerView().pause();
							}
						} else if (Intrinsics.areEqual(type, controlTypePlay)) {
							getPlayerView().play();
							updatePipAction(com.cyneria.tod.mobil.R.drawable.luigi_pause_button, "Durdur", "Durdur", pauseRequestCode, controlTypePause);
							if (!isDestroyed()) {
								getPlayerView().play();
							}
						}
					}
				}
			}, new IntentFilter(actionMediaControl));
		} else {
			// When PiP ends, unregistering is attempted and any failure, such as a null or
			// unregistered receiver, is swallowed. pipReceiver itself is not cleared here.
			try {
				this.unregisterReceiver(this.pipReceiver);
			} catch (Exception ignored) {
			}
		}
	}


	/**
	 * Unlike onUserLeaveHint, a null PackageManager or a thrown exception counts as supported
	 * here. Besides onUserLeaveHint, the listener and receiver call this while already in PiP, so
	 * each call both sets new params and requests PiP entry again.
	 */
	public final void updatePipAction(int iconId, String title, String contentDescription, int requestCode, String controlType) {
		boolean pipSupported;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			pipSupported = false;
		} else {
			try {
				PackageManager packageManager = getPackageManager();
				if (packageManager != null) {
					pipSupported = packageManager.hasSystemFeature("android.software.picture_in_picture");
				} else {
					pipSupported = true;
				}
			} catch (Exception e) {
				e.getMessage();
				pipSupported = true;
			}
		}

		if (pipSupported) {
			int buildVersion = Build.VERSION.SDK_INT;

			// API 24 and 25 get plain PiP with no actions or aspect ratio; below 24 nothing
			// happens.
			if (buildVersion >= Build.VERSION_CODES.N) {
				if (buildVersion >= Build.VERSION_CODES.O) {
					// FLAG_IMMUTABLE keeps the action and extra fixed. The requestCode keeps the
					// pause and play intents distinct.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, (new Intent(actionMediaControl)).putExtra(extraControlType, controlType), PendingIntent.FLAG_IMMUTABLE);
					Icon icon = Icon.createWithResource(this, iconId);
					Intrinsics.checkNotNullExpressionValue(icon, "createWithResource(this, iconId)");
					Rational aspectRatio = new Rational(getPlayerView().getWidth(), getPlayerView().getHeight());
					PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
					RemoteAction remoteAction = new RemoteAction(icon, title, contentDescription, pendingIntent);
					builder.setActions(Collections.singletonList(remoteAction));
					double ratio = aspectRatio.floatValue();
					// The ratio is applied only between 0.42 and 2.39. Example: a 1920x1080 view
					// gives 1.78 and is set, while 2560x1000 gives 2.56 and is skipped. A zero
					// height makes Rational infinite or NaN, which fails both comparisons, so no
					// ratio is set.
					boolean ratioAllowed = 0.42 <= ratio && ratio <= 2.39;
					if (ratioAllowed) {
						builder.setAspectRatio(new Rational(getPlayerView().getWidth(), getPlayerView().getHeight()));
					}

					this.setPictureInPictureParams(builder.build());
					this.enterPictureInPictureMode(builder.build());
				} else {
					enterPictureInPictureMode();
				}
			}
		}
	}

	/**
	 * Video data is set before startPlayback so playback starts on this item.
	 */
	public void loadVideo(DownloadItem video) {

		getPlayerView().setVideoData(video);

		getPlayerView().startPlayback();
	}

	/**
	 * Starts BasePlayerActivity, passing the video under the same "videoData" key that onCreate
	 * reads.
	 */
	public static final void start(Context context, DownloadItem video) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intent intent = new Intent(context, BasePlayerActivity.class);
		intent.putExtra("videoData", video);
		context.startActivity(intent);
	}

	public final DownloadItem getVideoData() {
		return this.getPlayerView().getVideoData();
	}

	/**
	 * Zero-argument Kotlin function, with arity 0 passed to Lambda, handed to the error dialog;
	 * invoking it finishes the activity that opened the dialog.
	 */
	private static final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {

		private final PlayerActivity activity;

		public FinishActivityAction(PlayerActivity activity) {
			super(0);
			this.activity = activity;
		}

		@Override
		public final Unit invoke() {
			this.activity.finish();
			return Unit.INSTANCE;
		}
	}
}
