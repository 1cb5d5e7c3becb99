/*
 * Base card holder for a product. It loads the poster with Glide from a URL built by
 * AnalyticsTracker.buildImageUrl, fills title and description, and passes taps to an
 * ItemClickListener with the item and adapter position. Subclasses extend the one-argument bind
 * and call it first. The three-argument variant also handles channel rows and text styles, checks
 * every optional view for null and throttles taps. clear resets poster and title for recycling.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.main.adapter.viewholders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cyneria.iq.models.ChannelInfo;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsTracker;
import unnamed.ButterKnifeViewHolder;
import unnamed.TextStyle;
import com.bumptech.glide.request.RequestOptions;

public class ProductViewHolder extends ButterKnifeViewHolder {

    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.ivPoster) public ImageView imageViewPoster;
    @BindView(R.id.tvName) public TextView textViewProductName;
    @BindView(R.id.tvDesc) public TextView textViewDescription;
    @BindView(R.id.myllLayout) public LinearLayout myLayout;
    @BindView(R.id.layoutDetail) public LinearLayout layoutDetail;

    /**
     * Read when the tap happens rather than captured at bind, so a listener assigned after bind
     * still receives the taps.
     */
    public ItemClickListener listener;

    public ProductViewHolder(View view) {
        super(view);

        // The poster gets the shared-element transition name "poster" only when the layout has
        // one.
        if (imageViewPoster != null) imageViewPoster.setTransitionName("poster");
    }

    public void clear() {
        // Requires the poster and title views to be present, unlike the three-argument bind, which
        // checks each for null.
        imageViewPoster.setImageDrawable(null);
        textViewProductName.setText(null);
    }

    public void bind(Products item) {
        String resizedPoster = AnalyticsTracker.buildImageUrl(item.getPosterUrl());
        // A placeholder picture shows while the image loads, and the result is center-cropped.
        Glide.with(itemView).load(resizedPoster).apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop()).into(imageViewPoster);
        textViewProductName.setText(item.getTitleRegional());
        // The description is shown only when it is non-empty; otherwise it is hidden.
        if(textViewDescription != null&& item.getDescription() != null && !item.getDescription().isEmpty()) {
            textViewDescription.setVisibility(View.VISIBLE);
            textViewDescription.setText(item.getDescription());
        } else if (textViewDescription != null) {
            textViewDescription.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(item, getAdapterPosition());
            }
        });


    }

    /**
     * Unlike the one-argument bind, this variant hides the description only when it is null, so an
     * empty string leaves an empty visible line.
     */
    @SuppressLint("CheckResult")
    public final void bind(final Products item, boolean isChannel, TextStyle style) {

        String resizedPoster = AnalyticsTracker.buildImageUrl(item.getPosterUrl());

        // PARAMOUNT gets its own outer background; every other style, including null, gets black.
        if (style == TextStyle.PARAMOUNT && (myLayout != null)){
            myLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.paramount_background));
        }
        else if (myLayout != null){
            myLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),R.color.black));
        }


        if (imageViewPoster != null) {
            // Channel logos are fitted whole on a dark backdrop, while other posters are cropped
            // to fill.
            imageViewPoster.setScaleType(isChannel ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            if (isChannel){
                imageViewPoster.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.item_livetv_row_black));

                if (layoutDetail != null) {
                    layoutDetail.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.item_livetv_row_grey));
                }

            }
            Glide.with(itemView).load(resizedPoster).apply(new RequestOptions().placeholder(R.drawable.ic_action_content_picture).centerCrop()).into(imageViewPoster);
        }

        ChannelInfo channelInfo = item.getChannelInfo();

        if (textViewProductName != null) {
            // A channel row shows the current programme's time as title and its name as
            // description, each on one line; without channel info it falls back to the product
            // title.
            if (channelInfo != null && isChannel){
                textViewProductName.setText(channelInfo.getNowProgramTime());
                textViewProductName.setMaxLines(1);
                textViewProductName.setSingleLine(true);
                if (textViewDescription != null) {
                    textViewDescription.setText(channelInfo.getNowProgramName());
                    textViewDescription.setMaxLines(1);
                    textViewDescription.setSingleLine(true);
                }
            }
            else {
                textViewProductName.setText(item.getTitleRegional());
                if (textViewDescription != null && item.getDescription() != null) {
                    textViewDescription.setVisibility(View.VISIBLE);
                    textViewDescription.setText(item.getDescription());
                } else if (textViewDescription != null) {
                    textViewDescription.setVisibility(View.GONE);
                }
            }

            // Detail-strip styling sits inside the title-view check, so it applies only when that
            // view exists. ORIGINALS turns the title grey, the default turns it white, and
            // PARAMOUNT leaves the title colour unchanged.
            if(layoutDetail != null){

                if (style == TextStyle.ORIGINALS){
                    layoutDetail.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.originals_background));
                    if(textViewProductName != null){
                        textViewProductName.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.item_livetv_row_grey));
                    }
                }
                else if (style == TextStyle.PARAMOUNT){
                    layoutDetail.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.paramount_background));
                }
                else {
                    layoutDetail.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.item_livetv_row_grey));
                    if(textViewProductName != null){
                        textViewProductName.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.white));
                    }
                }
            }

        }


        Observable<Object> clicks = RxView.clicks(itemView);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // throttleFirst passes the first tap and drops the rest for 1000 ms, timed on the
        // computation scheduler: taps at 0, 300 and 1200 ms give two onClick calls.
        clicks.throttleFirst(1000, unit, scheduler).subscribe(o -> {
            if (listener != null) {
                listener.onClick(item, getAdapterPosition());
            }
        });



    }

    /**
     * Receives the bound item and the holder's adapter position at the moment of the tap.
     */
    public interface ItemClickListener {

        void onClick(Products item, int position);
    }
}
