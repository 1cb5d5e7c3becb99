/*
 * Fills a live-channel row holder's five view fields from views found under the row view.
 * LiveTvChannelsAdapter.ViewHolder runs it through ButterKnife.bind, which finds the class by the
 * holder's binary name. Any missing id or wrong view type throws at construction. unbind nulls the
 * fields and the holder reference, and a second call throws.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class LiveTvChannelsAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Non-null only between construction and unbind; its null state is the guard against clearing
   * twice.
   */
  public LiveTvChannelsAdapter.ViewHolder boundHolder;

  public LiveTvChannelsAdapter$ViewHolder_ViewBinding(LiveTvChannelsAdapter.ViewHolder viewHolder,
      View view) {
    this.boundHolder = viewHolder;
    // The logo view is the target of the image loads in onBindViewHolder, so it must be an
    // ImageView.
    viewHolder.imageViewLogo = Utils.castView(
        Utils.findRequiredView(view, R.id.iv_channel_logo, "field 'imageViewLogo'"),
        R.id.iv_channel_logo, "field 'imageViewLogo'", ImageView.class
    );
    viewHolder.textViewChannelName = Utils.castView(
        Utils.findRequiredView(view, R.id.tv_channel_name, "field 'textViewChannelName'"),
        R.id.tv_channel_name, "field 'textViewChannelName'", TextView.class
    );
    viewHolder.textViewCurrentProgram = Utils.castView(
        Utils
            .findRequiredView(view, R.id.tv_current_program, "field 'textViewCurrentProgram'"),
        R.id.tv_current_program, "field 'textViewCurrentProgram'", TextView.class
    );
    viewHolder.textViewNextProgram = Utils.castView(
        Utils.findRequiredView(view, R.id.tv_next_program, "field 'textViewNextProgram'"),
        R.id.tv_next_program, "field 'textViewNextProgram'", TextView.class
    );
    // The next-action icon gets its own click listener in the holder constructor, which runs right
    // after this binding is created.
    viewHolder.imageViewNextAction = Utils.castView(
        Utils.findRequiredView(view, R.id.iv_next_action, "field 'imageViewNextAction'"),
        R.id.iv_next_action, "field 'imageViewNextAction'", ImageView.class
    );
  }

  @Override
  public final void unbind() {
    LiveTvChannelsAdapter.ViewHolder viewHolder = this.boundHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the reference before the fields makes any later unbind fail fast.
      this.boundHolder = null;
      viewHolder.imageViewLogo = null;
      viewHolder.textViewChannelName = null;
      viewHolder.textViewCurrentProgram = null;
      viewHolder.textViewNextProgram = null;
      viewHolder.imageViewNextAction = null;
    }
  }
}
