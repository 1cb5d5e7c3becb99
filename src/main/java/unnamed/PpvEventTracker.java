package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.ContentCdnModel;

import java.util.Map;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two callbacks. Each casts the four fields to its own types, so an instance only works for
 * the role its constructor arguments were built for.
 */
public final class PpvEventTracker implements BlackOutInfoDialog.DismissListener, CursorLoader.CursorCallback {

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
		LiveMatchScreen screen = (LiveMatchScreen)this.owner;
		AppCompatActivity host = (AppCompatActivity)this.dialog;
		LiveSportsItem match = (LiveSportsItem)this.matchData;
		LiveSportsItemBinder video = (LiveSportsItemBinder)this.videoData;
		Intrinsics.checkNotNullParameter(screen, "this$0");
		Intrinsics.checkNotNullParameter(match, "$matchData");
		Intrinsics.checkNotNullParameter(video, "$matchVideoData");
		LiveBlackoutHelper helper = new LiveBlackoutHelper(screen.getHost());
		// Joins the two identifiers with "|". For example, 12 and 345 give "12|345".
		String eventId = match.getUsageSpecId() + "|" + match.getCmsContentId();
		ContentCdnModel cdnModel = video.cdnModel;
		// Event data is passed as null when the video has no CDN model.
		helper.requestBlackout(host, "PPV", eventId, cdnModel != null ? cdnModel.getEventData() : null);
	}

	@Override
	public final Object apply(Object input){
		CursorLoader loader = (CursorLoader) this.owner;
		String query = (String) this.dialog;
		Map playlistItems = (Map) this.matchData;
		StateHolder.Builder holder = (StateHolder.Builder) this.videoData;
        SQLiteDatabase database = (SQLiteDatabase)input;
        // The query runs with no bound arguments, so the string must be complete on its own.
        return (StateHolder) CursorLoader.readCursor(database.rawQuery(query, new String[0]), new ProductClickHandler(loader, playlistItems, holder));
	}

}
