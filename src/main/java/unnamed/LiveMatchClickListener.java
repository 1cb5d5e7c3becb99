/*
 * Handles a tap on a live match row. Logged-in users go through LiveBlackoutHelper, whose
 * MatchAccessCallback receives the presenter, context, item and holder. Everyone else gets
 * MatchDetailActivity started directly with the item and a fixed catalog name, followed by
 * presenter.playMatch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.sport.adapter.MatchViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the detail screen for a live match. When an access check is needed, LiveBlackoutHelper and
 * its callback take over and no activity is started here.
 */
public final class LiveMatchClickListener implements BaseListAdapter.OnItemClickListener {
  public final LiveSportsAdapter presenter;
  public final Context context;
  public final MatchViewHolder holder;

  @Override
  public final void onItemClick(int position, BaseItemModel baseItemModel) {
    // Rows in this list must hold LiveSportsItem models, or the cast throws.
    LiveSportsItem item = (LiveSportsItem)baseItemModel;
    if (AppUtils.isLoggedIn(context)) {
      // The presenter's fragment must be attached to an AppCompatActivity, since its activity is
      // cast to that type.
      new LiveBlackoutHelper(context).openLiveEvent((AppCompatActivity)presenter.fragment.getActivity(), item,
          new MatchAccessCallback(presenter, context, item, holder), "match_list");
    } else {
      Intent intent = new Intent(context, MatchDetailActivity.class);
      intent.putExtra("TAG_EXTRA_LIVE_MATCH_ITEM", (Parcelable)item);
      intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", "entertainment");
      // Matches without round info open with a shared element transition
      if (item.getRoundInfo() == null) {
        // The transition needs context to be an Activity. The five holder views (both team images,
        // both team names and the date) take part in the shared element animation.
        context.startActivity(intent,
            TransitionOptions.create((Activity) context, holder.imageViewHomeTeam, holder.imageViewAwayTeam,
                holder.textViewHomeTeam, holder.textViewAwayTeam, holder.textViewDate));
      } else {
        context.startActivity(intent);
      }
      // Runs only on the logged-out path, after the start request has been made.
      presenter.playMatch(context, holder, item, MatchDetailActivity.class);
    }
  }

  public LiveMatchClickListener(LiveSportsAdapter presenter, Context context, MatchViewHolder holder) {
    this.presenter = presenter;
    this.context = context;
    this.holder = holder;
  }
}
