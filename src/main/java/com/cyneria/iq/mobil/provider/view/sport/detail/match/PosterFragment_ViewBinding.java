/*
 * Binds the poster screen's two views into a PosterFragment found under the given root view:
 * tv_content_name becomes textViewContentName as a TextView, and iv_poster becomes imageViewPoster
 * as an ImageView. unbind clears both fields again and may run only once.
 */
package com.cyneria.iq.mobil.provider.view.sport.detail.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class PosterFragment_ViewBinding implements Unbinder {
  public PosterFragment target;

  public PosterFragment_ViewBinding(PosterFragment target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field, when the id is absent from source, and castView
    // throws when the found view has another type.
    target.textViewContentName = Utils.castView(Utils.findRequiredView(source, R.id.tv_content_name, "field 'textViewContentName'"), R.id.tv_content_name, "field 'textViewContentName'", TextView.class);
    target.imageViewPoster = Utils.castView(Utils.findRequiredView(source, R.id.iv_poster, "field 'imageViewPoster'"), R.id.iv_poster, "field 'imageViewPoster'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewContentName = null;
    target.imageViewPoster = null;
  }
}
