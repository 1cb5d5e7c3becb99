/*
 * Fills a TV guide view with loaded programmes and links each one to a cached match. On success it
 * stores the list, hides the progress bar and toggles the no-content view. It then gives each
 * programme the LigTv id of the first cached match on the same channel when the start times agree
 * exactly. On error it clears the list and shows the no-content view.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.models.MatchRichModel;
import com.cyneria.iq.models.TvGuideModel;
import com.cyneria.iq.models.TvProgrammeObject;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ProgrammesCallback implements AsyncLoader.ChannelResultCallback {
	public final TvGuideView guideView;

	public ProgrammesCallback(TvGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public final void onSuccess(Object programmes) {
		Intrinsics.checkNotNullParameter(programmes, "programmes");
		// A result that is not a TvGuideModel, or one without programmes, is treated as an empty
		// list.
		TvGuideModel model = programmes instanceof TvGuideModel ? (TvGuideModel) programmes : null;
		List<TvProgrammeObject> plainPrograms = model != null ? model.getProgrammes() : null;
		TvGuideView.setProgramsOf(guideView, plainPrograms == null ? EmptyList.INSTANCE : plainPrograms);
		// The no-content view shows only when the list is empty.
		TvGuideView.progressBarOf(guideView).setVisibility(View.GONE);
		TvGuideView.noContentViewOf(guideView).setVisibility(guideView.getPrograms().isEmpty() ? View.VISIBLE : View.GONE);
		for (TvProgrammeObject tvProgrammeObject : guideView.getPrograms()) {
			Object match;
			List<MatchRichModel> matches = DataCacheManager.getInstance().getMatches();
			Intrinsics.checkNotNullExpressionValue(matches, "getInstance().currentMatches");
			Iterator matchIterator = matches.iterator();
			// Stops at the first match whose channel name equals the programme's. areEqual treats
			// two null names as equal, and match is null if none matches.
			do {
				if (!matchIterator.hasNext()) {
					match = null;
					break;
				}
				match = matchIterator.next();
			} while (!Intrinsics.areEqual(((MatchRichModel) match).getChannelName(), tvProgrammeObject.getChannelName()));

			MatchRichModel matchRichModel = (MatchRichModel) match;
			if (matchRichModel != null) {
				// A start time that cannot be parsed is silently skipped, leaving that programme
				// without an id.
				try {
					Date utcStartTime
							= AppUtils.parseDate(
							"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
							TimeZone.getTimeZone("UTC"),
							tvProgrammeObject.getUtcStartDateTime()
					);

					// Compares epoch milliseconds, so a match starting even one second later is
					// not linked.
					if (utcStartTime.getTime() == matchRichModel.getTime()) {
						tvProgrammeObject.setLigtvId(matchRichModel.getLigTvId());
					}

				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public final void onError(String strError) {
		Intrinsics.checkNotNullParameter(strError, "strError");

		TvGuideView.setProgramsOf(guideView, EmptyList.INSTANCE);

		TvGuideView.progressBarOf(guideView).setVisibility(View.GONE);
		TvGuideView.noContentViewOf(guideView).setVisibility(View.VISIBLE);
	}
}
