package unnamed;

import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to RichPlayerView2.goToAction taking a long and four strings and returning
 * nothing, with the given object as receiver.
 */
public final class GoToActionFunction
	extends FunctionReferenceImpl
	implements Function5 {
	public GoToActionFunction(Object obj) {
		super(5, obj, RichPlayerView2.class, "goToAction",
				"goToAction(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0);
	}

	@Override
	public final Unit invoke(Object rawPosition, Object rawTitle, Object rawIconUrl, Object rawSecondTitle, Object rawSecondIconUrl) {
		// Any Number is accepted as the position and narrowed to long.
		long seekPosition = ((Number) rawPosition).longValue();
		String title = (String) rawTitle;
		String iconUrl = (String) rawIconUrl;
		String secondTitle = (String) rawSecondTitle;
		String secondIconUrl = (String) rawSecondIconUrl;
		RichPlayerView2 richPlayerView = (RichPlayerView2) this.receiver;
		PlayerView playerView = richPlayerView.playerView;
		// Seeking and closing the rich player panel, so the video shows, happen even when title is
		// null. Each is skipped when playerView is null.
		if (playerView != null) {
			playerView.seekTo(seekPosition);
		}
		PlayerView playerView2 = richPlayerView.playerView;
		if (playerView2 != null) {
			PlayerControlsView playerControlsView = playerView2.getPlayerControlsView();
			if (playerControlsView != null) {
				playerControlsView.hideRichPlayer();
			}
		}
		// The panel is shown only when title is non-null. The other three strings pass through as
		// they are, possibly null.
		if (title != null) {
			PlayerView playerView3 = richPlayerView.playerView;
			ErrorNavigator adapter;
			Iterable items;
			Object richPanel = null;
			// First rich panel among the player's adapter items
			if (playerView3 != null && (adapter = playerView3.getAdapter()) != null && (items = adapter.getOverlayViews()) != null) {
				// Only the first RichPlayerView gets the strings. With none, nothing is shown.
				for (Object item : items) {
					if (item instanceof RichPlayerView) {
						richPanel = item;
						break;
					}
				}
			}
			RichPlayerView view = richPanel instanceof RichPlayerView ? (RichPlayerView) richPanel : null;
			if (view != null) {
				view.showRichPanel(title, iconUrl, secondTitle, secondIconUrl);
			}
		}
		return Unit.INSTANCE;
	}
}
