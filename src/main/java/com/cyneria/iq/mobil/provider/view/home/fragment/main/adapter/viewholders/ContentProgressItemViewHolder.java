/*
 * Binds a product card that adds a season or episode subtitle and a watch-progress strip to the
 * base poster, title and description. bind runs the base bind first, then reads the item's
 * follow-me data. A non-null duration other than "0" turns the strip on, the bar width comes from
 * the percent once the parent is laid out, and a remaining-minutes label comes from duration and
 * time. clear also hides the subtitle so recycled cards start empty.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;

import unnamed.ClickRouter;

public class ContentProgressItemViewHolder extends ProductViewHolder {

    public static final int DEFAULT_INDEX = 0;



    @BindView(R.id.tvSubName) public TextView tvSeasonName;
    /**
     * Container of the progress bar and remaining-time label; it is shown only when the item
     * carries usable progress data.
     */
    public ConstraintLayout remainingTimeLayout;
    public View watchedTimeView;
    public TextView tvRemainingTime;

    @BindView(R.id.iv_info) public ImageView ivInfo;

    @BindView(R.id.linear_layout)
    public LinearLayout cardLayout;

    /**
     * Held weakly so this holder does not keep the fragment strongly reachable.
     */
    public WeakReference<Fragment> fragmentRef;
    public Context context;
    public String label;

    /**
     * The progress views are found by id here, because the generated binding for this class does
     * not look them up.
     */
    public ContentProgressItemViewHolder(View view, WeakReference<Fragment> fragmentRef, Context context,String label) {
        super(view);
        this.tvSeasonName = view.findViewById(R.id.tvSubName);
        this.tvRemainingTime = view.findViewById(R.id.tv_remaining_time);
        this.watchedTimeView = view.findViewById(R.id.v_watched_time);
        view.findViewById(R.id.v_remaining_time);
        this.remainingTimeLayout = view.findViewById(R.id.cl_remaining_time);
        this.ivInfo = view.findViewById(R.id.iv_info);
        this.fragmentRef = fragmentRef;
        this.label = label;
        this.context = context;

    }



    @Override
    public final void clear() {
        // The subtitle is hidden and emptied after the base reset, so a recycled card never shows
        // a previous item's season name.
        super.clear();

        tvSeasonName.setVisibility(View.GONE);
        tvSeasonName.setText(null);
    }


    @Override
        public final void bind(final Products item) {
            super.bind(item);

            String listTitleOfSeasonEpisode = item.getListTitleOfSeasonEpisode();
            // A null or empty title hides the subtitle row instead of leaving a blank line.
            if(listTitleOfSeasonEpisode != null && !listTitleOfSeasonEpisode.isEmpty()) {
                tvSeasonName.setVisibility(View.VISIBLE);
                tvSeasonName.setText(listTitleOfSeasonEpisode);
            }else
                tvSeasonName.setVisibility(View.GONE);

           FollowMeListDataModel.FollowMeData followmeData = item.getFollowmeData();
           // A null follow-me object, a null duration or a duration of exactly "0" hides the whole
           // strip.
           boolean contentProgressEnabled = followmeData != null && followmeData.getDuration() != null && !followmeData.getDuration().equals("0");

            if (contentProgressEnabled) {
                remainingTimeLayout.setVisibility(View.VISIBLE);


                View parent = (View) watchedTimeView.getParent();
                // Posting defers the measurement until after layout; read earlier, getWidth could
                // still be 0 and the bar would stay empty.
                parent.post(() -> {
                    int parentWidth = parent.getWidth();
                    float watchedPercentage;
                    try {
                        watchedPercentage = Float.parseFloat(followmeData.getPercent());
                    } catch (NumberFormatException | NullPointerException e) {
                        watchedPercentage = 0f;
                    }
                    // With a parent 400 px wide and percent "25", the bar becomes round(400 *
                    // 0.25) = 100 px; a missing or non-numeric percent gives 0 px.
                    watchedTimeView.getLayoutParams().width = Math.round(parentWidth * (watchedPercentage / 100f));
                    watchedTimeView.requestLayout();
                });
                String time = followmeData.getTime();
                String duration = followmeData.getDuration();
                if(time != null){
                    try{
                        int durationIntValue = Integer.parseInt(duration);
                        int timeIntValue = Integer.parseInt(time);
                        // Remaining time in minutes
                        int result = (durationIntValue - timeIntValue) / 60;
                        // Integer division drops partial minutes: duration 3600 and time 1200 give
                        // 40, while fewer than 60 left give 0, which hides the label.
                        if(result == 0){
                            tvRemainingTime.setVisibility(View.INVISIBLE);
                            tvRemainingTime.setText(null);
                        }else{
                            String text = context.getString(R.string.label_remaining_time, result);
                            tvRemainingTime.setVisibility(View.VISIBLE);
                            tvRemainingTime.setText(text);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        tvRemainingTime.setVisibility(View.INVISIBLE);
                        tvRemainingTime.setText(null);
                    }
                } else {
                    tvRemainingTime.setVisibility(View.INVISIBLE);
                    tvRemainingTime.setText(null);
                }

            } else {
                remainingTimeLayout.setVisibility(View.GONE);
            }

            ivInfo.setOnClickListener(new ClickRouter(this, item, 6));
            // The card reports the click like the item view does.
            cardLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(item, getAdapterPosition());
                }
            });
        }
}
