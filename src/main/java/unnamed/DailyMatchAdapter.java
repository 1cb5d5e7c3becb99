package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.sport.adapter.DailyMatchViewHolder;
import com.cyneria.iq.models.DailySportsItem;
import com.cyneria.tod.mobil.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Binds DailySportsItem rows, diffed by DailySportsDiffCallback.
 */
public final class DailyMatchAdapter extends AdapterBase {

    public final static DailySportsDiffCallback sportsDiffCallback = new DailySportsDiffCallback();

    public MatchClickListener clickListener;

    public DailyMatchAdapter(MatchClickListener clickListener) {
        super(sportsDiffCallback);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailySportsItem sportsModel = (DailySportsItem) getItem(position);
        // A null item returns without binding, so a recycled holder keeps its previous content.
        if (sportsModel == null)
            return;
        Context context = holder.itemView.getContext();
        // Holders are reused, so visibility is reset on every bind.
        holder.itemView.setVisibility(View.VISIBLE);
        DailyMatchViewHolder sportsViewHolder = (DailyMatchViewHolder) holder;

        sportsViewHolder.textViewLeague.setText(sportsModel.getLeagueName());
        sportsViewHolder.textViewHomeTeam.setText(sportsModel.getHomeTeamName());
        sportsViewHolder.textViewAwayTeam.setText(sportsModel.getVisitorTeamName());
        sportsViewHolder.textViewTime.setText(sportsModel.getHour());

        // Each branch sets the play icon, date visibility, text colour, compound drawable and
        // background. This keeps a recycled row from keeping another match's state. A null match
        // type throws NullPointerException here.
        switch (sportsModel.getActionMatchType()) {
            case MATCH_ONLY_LIVE:
                sportsViewHolder.textViewInfo.setText(sportsModel.getEventPlayInfo());
                sportsViewHolder.imageViewPlay.setVisibility(View.VISIBLE);
                sportsViewHolder.textViewDate.setVisibility(View.GONE);
                sportsViewHolder.textViewInfo.setTextColor(ResourceHelper.Colors.getColor(sportsViewHolder.textViewInfo.getContext(), R.color.white));
                sportsViewHolder.textViewInfo
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                sportsViewHolder.lnrTvInfoContainer.setBackground(ResourceHelper.Drawables.getDrawable(sportsViewHolder.textViewInfo.getContext()
                        , R.drawable.bg_match_card_button_gray));
                break;

            case MATCH_BEGINNINNG:
                sportsViewHolder.textViewInfo.setText(sportsModel.getEventPlayInfo());
                sportsViewHolder.imageViewPlay.setVisibility(View.VISIBLE);
                sportsViewHolder.textViewDate.setVisibility(View.GONE);
                sportsViewHolder.textViewInfo.setTextColor(ResourceHelper.Colors.getColor(sportsViewHolder.textViewInfo.getContext(), R.color.white));
                sportsViewHolder.lnrTvInfoContainer.setBackground(ResourceHelper.Drawables.getDrawable(sportsViewHolder.textViewInfo.getContext(), R.drawable.bg_match_card_button));
                sportsViewHolder.textViewInfo.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.Drawables.getDrawable(sportsViewHolder.textViewInfo.getContext(), R.drawable.ic_live_button_drawable),
                        null, null, null);
                break;

            case OTHER:
                sportsViewHolder.textViewInfo.setText(sportsModel.getChannelName());
                sportsViewHolder.imageViewPlay.setVisibility(View.GONE);
                sportsViewHolder.textViewDate.setVisibility(View.VISIBLE);
                sportsViewHolder.textViewDate.setText(sportsModel.getEventDayInfo());
                sportsViewHolder.textViewInfo.setTextColor(ResourceHelper.Colors.getColor(sportsViewHolder.textViewInfo.getContext(), R.color.white));
                sportsViewHolder.textViewInfo
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                sportsViewHolder.lnrTvInfoContainer.setBackground(ResourceHelper.Drawables.getDrawable(sportsViewHolder.textViewInfo.getContext()
                        , R.drawable.bg_match_card_button_gray));
                break;
        }
        // The placeholder shows until each team logo loads.
        DefaultLogSink.with(holder.itemView.getContext())
                .load(sportsModel.getHomeTeamLogo())
                .placeholder(R.drawable.ic_action_content_picture)
                .into(((DailyMatchViewHolder) holder).imageViewHomeTeam);
        DefaultLogSink.with(holder.itemView.getContext())
                .load(sportsModel.getAwayTeamLogo())
                .placeholder(R.drawable.ic_action_content_picture)
                .into(((DailyMatchViewHolder) holder).imageViewAwayTeam);

        // Clicks on the card are throttled to one per 300 ms on the main thread.
        EventSource clicks = ViewClicks.clicks(holder.itemView);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        TaskScheduler scheduler = MainThreadSchedulers.mainThread();
        Objects.requireNonNull(unit, "unit is null");
        // Each bind subscribes a new observer capturing this position and item.
        LambdaEventObserver observer = new LambdaEventObserver<>(
                new MatchStartAction(sportsViewHolder, context, position, sportsModel), MissingErrorConsumer.INSTANCE);
        Objects.requireNonNull(observer, "observer is null");
        try {
            clicks.subscribe(new ThrottleFirstEventObserver<>(new SerializedEventObserver<>(observer), 300L, unit,
                    scheduler.createWorker()));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionUtils.throwIfFatal(e);
            ErrorPlugins.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout and shares clickListener.
        return new DailyMatchViewHolder(CommonUtils.inflateView(parent,
                R.layout.item_live_sports_matches_beginning, parent, false), clickListener);
    }

    @Override
    public void m(RecyclerView recyclerView) {
        recyclerView.getLayoutManager();
    }

    @Override
    public void p(RecyclerView recyclerView) {
    }

    /**
     * a compares whole items with equals. b compares only getCmsContentId and throws
     * NullPointerException when the old item's id is null.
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
            return oldItem.getCmsContentId().equals(newItem.getCmsContentId());
        }
    }
}
