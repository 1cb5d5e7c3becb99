/*
 * Renders one TV programme per row of a day's schedule: the name, the start time, and whether the
 * programme is on air, already started or still to come. bindItem resets the recycled row, parses
 * the UTC start and end timestamps, then picks one of four cases by comparing them with the
 * holder's current time. createViewHolder inflates the row layout, and each holder attaches a
 * click listener to its icon.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.tod.mobil.R;

import java.util.Date;
import java.util.TimeZone;

import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.ButterKnifeViewHolder;
import unnamed.CommonUtils;
import unnamed.TaggedClickListener;

public final class DailyProgramListAdapter extends BaseListAdapter {

    public Listener listener;

    @Override
    public final void bindItem(BaseItemModel baseItemModel, ButterKnifeViewHolder baseHolder) {
        TvProgrammeObject programmeObject = (TvProgrammeObject) baseItemModel;
        ViewHolder holder = (ViewHolder) baseHolder;

        holder.textViewProgramName.setText(programmeObject.getProgramName());
        // Either date may come back null; a null start hides the time text, and a missing start or
        // end disables the on-air case.
        Date startDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"),
                programmeObject.getUtcStartDateTime());
        Date endDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"),
                programmeObject.getUtcEndDateTime());
        // Resetting views as recycled.
        holder.imageViewPlay.setImageResource(R.drawable.ic_program_play_passive);
        holder.imageViewPlay.setVisibility(View.INVISIBLE);
        holder.progressBarDuration.setVisibility(View.INVISIBLE);
        holder.textViewTime.setText(null);
        // Refreshing this on every bind keeps a recycled holder from comparing rows with the time
        // at which it was created.
        holder.currentTime = AppUtils.normalizeDate(new Date());
        if (startDate != null) {
            String startTime = AppUtils.formatDate(startDate, "HH:mm");
            holder.textViewTime.setText(startTime);
        }
        // Check if the program is on air now.
        if (startDate != null && endDate != null && endDate.after(holder.currentTime)
                && startDate.before(holder.currentTime)) {
            // Assign resources to views for indicating the running program.
            holder.imageViewPlay.setImageResource(R.drawable.ic_program_play_active);
            holder.progressBarDuration.setVisibility(View.VISIBLE);
            // The duration value is passed to the bar as is, so its meaning depends on the bar's
            // maximum.
            holder.progressBarDuration.setProgress(programmeObject.getDuration());
            holder.imageViewPlay.setVisibility(View.VISIBLE);
        } else if (holder.currentTime != null && endDate != null &&
                holder.currentTime.getTime() - endDate.getTime() > 43200000L) {
            // Program ended more than twelve hours ago.
            holder.imageViewPlay.setVisibility(View.VISIBLE);
        } else if (startDate != null && startDate.before(holder.currentTime)) {
            // Program has already started.
            holder.imageViewPlay.setVisibility(View.VISIBLE);
        } else {
            // A future programme, or one with no parsable start, keeps the icon hidden.
            holder.imageViewPlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final ButterKnifeViewHolder createViewHolder(ViewGroup parent) {
        // The row layout must contain all five ids the binding class requires.
        return new ViewHolder(CommonUtils.inflateView(parent, R.layout.item_list_of_daily_program, parent, false));
    }

    public interface Listener {
    }

    public class ViewHolder extends ButterKnifeViewHolder {

        public static final int DEFAULT_POSITION = 0;

        @BindView(R.id.iv_detail)
        public ImageView imageViewIcon;
        @BindView(R.id.tv_program_name)
        public TextView textViewProgramName;
        @BindView(R.id.iv_play)
        public ImageView imageViewPlay;
        @BindView(R.id.pb_duration)
        public ProgressBar progressBarDuration;
        @BindView(R.id.tv_time)
        public TextView textViewTime;
        public Date currentTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // The reference time is taken when the holder is created and refreshed on every
            // bind, so a recycled holder compares rows against the current time.
            currentTime = AppUtils.normalizeDate(new Date());

            // imageViewIcon is used right after super returns, so it must already be bound by then
            // or this line throws.
            imageViewIcon.setOnClickListener(new TaggedClickListener(this, 11));
        }
    }
}
