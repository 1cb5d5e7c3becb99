package unnamed;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.ContentCdnModel;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * A live match's PPV blackout dialog closed with "watch here": the home box is blacked out for the
 * match's event, as BlackoutDialogListener does for a match opened from a list. The owner is the
 * player's controller, the dialog slot its activity.
 */
public final class PpvEventTracker implements BlackOutInfoDialog.DismissListener {

	public final Object owner;
	public final Object dialog;
	public final Object matchData;
	public final Object videoData;

	public PpvEventTracker(Object owner, Object dialog, Object matchData, Object videoData){
		this.owner = owner;
		this.dialog = dialog;
		this.matchData = matchData;
		this.videoData = videoData;
	}

	@Override
	public final void onDismissed(BlackOutInfoDialog dismissedDialog) {
		ErrorNavigator screen = (ErrorNavigator)this.owner;
		AppCompatActivity host = (AppCompatActivity)this.dialog;
		LiveSportsItem match = (LiveSportsItem)this.matchData;
		LiveSportsItemBinder video = (LiveSportsItemBinder)this.videoData;
		Intrinsics.checkNotNullParameter(screen, "this$0");
		Intrinsics.checkNotNullParameter(match, "$matchData");
		Intrinsics.checkNotNullParameter(video, "$matchVideoData");
		LiveBlackoutHelper helper = new LiveBlackoutHelper(screen.getContext());
		// Joins the two identifiers with "|". For example, 12 and 345 give "12|345".
		String eventId = match.getUsageSpecId() + "|" + match.getCmsContentId();
		ContentCdnModel cdnModel = video.cdnModel;
		// Event data is passed as null when the video has no CDN model.
		helper.requestBlackout(host, "PPV", eventId, cdnModel != null ? cdnModel.getEventData() : null);
	}

}
