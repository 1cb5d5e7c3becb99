/*
 * Binds paged daily match items to match cards in a RecyclerView. Items arrive as Object and are
 * cast to DailySportsItem both when a card is bound and when the diff callback compares old and
 * new lists. Each bind fills in the league, the team names and the time. It then picks one of
 * three looks from the item's match action type and loads both team logos through Glide. Finally
 * it subscribes a throttled click stream that hands the holder, context, position and item to a
 * MatchStartAction. The listener given to the constructor goes to each view holder as it is
 * created.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import com.cyneria.iq.mobil.provider.view.sport.adapter.DailyMatchViewHolder;
import com.cyneria.iq.models.DailySportsItem;
import com.cyneria.tod.mobil.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import androidx.recyclerview.widget.DiffUtil;

public final class DailyMatchAdapter extends PagedListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * The callback has no fields, so one static instance can serve every adapter.
     */
    public final static DailySportsDiffCallback sportsDiffCallback = new DailySportsDiffCallback();

    /**
     * Each holder receives this reference in onCreateViewHolder, so replacing the field later
     * reaches only holders created afterwards.
     */
    public MatchClickListener clickListener;

    public DailyMatchAdapter(MatchClickListener clickListener) {
        super(sportsDiffCallback);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A paged list can return null for positions not loaded yet; such a row returns here with
        // its views unchanged. Any item that is not a DailySportsItem throws ClassCastException on
        // this cast.
        DailySportsItem sportsModel = (DailySportsItem) getItem(position);
        if (sportsModel == null)
            return;
        Context context = holder.itemView.getContext();
        // A recycled card is made visible again on every bind that has an item, whatever state it
        // was left in.
        holder.itemView.setVisibility(View.VISIBLE);
        DailyMatchViewHolder sportsViewHolder = (DailyMatchViewHolder) holder;

        sportsViewHolder.textViewLeague.setText(sportsModel.getLeagueName());
        sportsViewHolder.textViewHomeTeam.setText(sportsModel.getHomeTeamName());
        sportsViewHolder.textViewAwayTeam.setText(sportsModel.getVisitorTeamName());
        sportsViewHolder.textViewTime.setText(sportsModel.getHour());

        // Each branch sets every view it styles, so a recycled holder does not keep the look of an
        // earlier branch. For example, the left live icon set for MATCH_BEGINNINNG is cleared with
        // nulls in the other two cases. A type outside these three cases leaves the info views as
        // an earlier bind set them.
        switch (sportsModel.getActionMatchType()) {
            case MATCH_ONLY_LIVE:
                sportsViewHolder.textViewInfo.setText(sportsModel.getEventPlayInfo());
                sportsViewHolder.imageViewPlay.setVisibility(View.VISIBLE);
                sportsViewHolder.textViewDate.setVisibility(View.GONE);
                sportsViewHolder.textViewInfo.setTextColor(ContextCompat.getColor(sportsViewHolder.textViewInfo.getContext(), R.color.white));
                sportsViewHolder.textViewInfo
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                sportsViewHolder.lnrTvInfoContainer.setBackground(ContextCompat.getDrawable(sportsViewHolder.textViewInfo.getContext()
                        , R.drawable.bg_match_card_button_gray));
                break;

            // The play icon is shown and the date hidden, and the info text gets a left live icon
            // and the non-gray card background.
            case MATCH_BEGINNINNG:
                sportsViewHolder.textViewInfo.setText(sportsModel.getEventPlayInfo());
                sportsViewHolder.imageViewPlay.setVisibility(View.VISIBLE);
                sportsViewHolder.textViewDate.setVisibility(View.GONE);
                sportsViewHolder.textViewInfo.setTextColor(ContextCompat.getColor(sportsViewHolder.textViewInfo.getContext(), R.color.white));
                sportsViewHolder.lnrTvInfoContainer.setBackground(ContextCompat.getDrawable(sportsViewHolder.textViewInfo.getContext(), R.drawable.bg_match_card_button));
                sportsViewHolder.textViewInfo.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(sportsViewHolder.textViewInfo.getContext(), R.drawable.ic_live_button_drawable),
                        null, null, null);
                break;

            // The channel name replaces the play info, the day text fills the now-visible date
            // view, and the play icon is removed.
            case OTHER:
                sportsViewHolder.textViewInfo.setText(sportsModel.getChannelName());
                sportsViewHolder.imageViewPlay.setVisibility(View.GONE);
                sportsViewHolder.textViewDate.setVisibility(View.VISIBLE);
                sportsViewHolder.textViewDate.setText(sportsModel.getEventDayInfo());
                sportsViewHolder.textViewInfo.setTextColor(ContextCompat.getColor(sportsViewHolder.textViewInfo.getContext(), R.color.white));
                sportsViewHolder.textViewInfo
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                sportsViewHolder.lnrTvInfoContainer.setBackground(ContextCompat.getDrawable(sportsViewHolder.textViewInfo.getContext()
                        , R.drawable.bg_match_card_button_gray));
                break;
        }
        // The placeholder stays in each logo view until Glide delivers the loaded image.
        Glide.with(holder.itemView.getContext())
                .load(sportsModel.getHomeTeamLogo())
                .placeholder(R.drawable.ic_action_content_picture)
                .into(((DailyMatchViewHolder) holder).imageViewHomeTeam);
        Glide.with(holder.itemView.getContext())
                .load(sportsModel.getAwayTeamLogo())
                .placeholder(R.drawable.ic_action_content_picture)
                .into(((DailyMatchViewHolder) holder).imageViewAwayTeam);

        // Clicks on the card are throttled to one per 300 ms on the main thread.
        // Each bind subscribes a new observer capturing this position and item.
        RxView.clicks(holder.itemView)
                .throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new MatchStartAction(sportsViewHolder, context, position, sportsModel));
    }

    /**
     * There is only one view type: every row inflates the same layout, whatever viewType is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyMatchViewHolder(CommonUtils.inflateView(parent,
                R.layout.item_live_sports_matches_beginning, parent, false), clickListener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.getLayoutManager();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame accepted. A card is
     * therefore rebound in place when equals holds but the content IDs differ.
     */
    static final class DailySportsDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areItemsTheSame(Object oldItemObject, Object newItemObject) {
            DailySportsItem oldItem = (DailySportsItem) oldItemObject;
            DailySportsItem newItem = (DailySportsItem) newItemObject;
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItemObject, Object newItemObject) {
            DailySportsItem oldItem = (DailySportsItem) oldItemObject;
            DailySportsItem newItem = (DailySportsItem) newItemObject;
            // A null content ID on the old item throws NullPointerException here.
            return oldItem.getCmsContentId().equals(newItem.getCmsContentId());
        }
    }
}
