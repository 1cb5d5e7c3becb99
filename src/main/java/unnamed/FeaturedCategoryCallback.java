/*
 * Receives each new paged list for one featured category and hands it to one of three adapters
 * chosen by the category id: the continue-watching adapter, the week-matches adapter, or a default
 * product adapter whose text style is set first from the id and name. After submitting, it hides
 * the message view and busy wheel and shows the content list, but only when all three of those
 * holder views are non-null.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.paging.category.FeaturedCategoryListAdapter;
import com.cyneria.iq.models.FeaturedCategoriesData;

public final class FeaturedCategoryCallback implements Observer<Object> {
	public final FeaturedCategoriesData category;
	public final ContinueWatchingAdapter continueWatchingHandler;
	public final LiveSportsAdapter2 weekMatchesHandler;
	public final ProductListAdapter defaultHandler;
	public final FeaturedCategoryListAdapter.ViewHolder holder;

	public FeaturedCategoryCallback(FeaturedCategoriesData category, ContinueWatchingAdapter continueWatchingHandler,
	                                LiveSportsAdapter2 weekMatchesHandler, ProductListAdapter defaultHandler,
	                                FeaturedCategoryListAdapter.ViewHolder holder) {
		this.category = category;
		this.continueWatchingHandler = continueWatchingHandler;
		this.weekMatchesHandler = weekMatchesHandler;
		this.defaultHandler = defaultHandler;
		this.holder = holder;
	}

	@Override
	public final void onChanged(Object s) {
		if ("IzlemeyeDevamEt".equals(category.getFeaturedCategoryId())) {
			continueWatchingHandler.submitList((PagedList) s);
		} else if ("HaftaninMaclari".equals(category.getFeaturedCategoryId())) {
			weekMatchesHandler.submitList((PagedList) s);
		} else {
			// Pick the list style from the category id and name
			if (category.getFeaturedCategoryId().contains("TOD_ORIGINALS")
					&& category.getFeaturedCategoryName().contains("Originals")) {
				defaultHandler.textStyle = TextStyle.ORIGINALS;
			} else if (category.getFeaturedCategoryId().contains("PARAMOUNT+[GENEL]")) {
				defaultHandler.textStyle = TextStyle.PARAMOUNT;
			} else {
				// Reached when neither the Originals rule, which needs both id and name to match,
				// nor the Paramount id rule applies.
				defaultHandler.textStyle = TextStyle.TEXT;
			}
			defaultHandler.submitList((PagedList) s);
		}

		// If any of the three views is null, none of them are changed.
		if (holder.textViewMessage != null && holder.recyclerViewContentList != null && holder.busyWheel != null) {
			holder.textViewMessage.setVisibility(View.GONE);
			holder.recyclerViewContentList.setVisibility(View.VISIBLE);
			holder.busyWheel.setVisibility(View.GONE);
		}
	}
}
