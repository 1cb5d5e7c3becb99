/*
 * Binds a DownloadsListFragment's fields to views in its inflated layout with ButterKnife. It also
 * routes taps on the remove-list button to the fragment's onClickRemoveListButton through a
 * debounced listener. The ids here match the fragment's @BindView and @OnClick annotations.
 * ButterKnife.bind in the fragment's onCreateView creates this object, and onDestroyView calls
 * unbind on the returned Unbinder.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadsListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which then refuses a second call.
   */
  public DownloadsListFragment target;

  /**
   * Held so unbind() can detach the click listener from the remove-list button.
   */
  public View removeListView;

  public DownloadsListFragment_ViewBinding(final DownloadsListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all seven views.
    target.recyclerViewCategoryList = Utils.castView(Utils.findRequiredView(source, R.id.rvProductList, "field \'recyclerViewCategoryList\'"), R.id.rvProductList, "field \'recyclerViewCategoryList\'", RecyclerView.class);
    target.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field \'busyWheel\'"), R.id.busyWheel, "field \'busyWheel\'", BusyWheel.class);
    target.tvListInfo = Utils.castView(Utils.findRequiredView(source, R.id.tvListInfo, "field \'tvListInfo\'"), R.id.tvListInfo, "field \'tvListInfo\'", LinearLayout.class);
    // The button view is fetched once, then cast for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_remove_list, "field \'btnRemoveList\' and method \'onClickRemoveListButton\'");
    target.btnRemoveList = Utils.castView(view, R.id.btn_remove_list, "field \'btnRemoveList\'", Button.class);
    removeListView = view;
    view.setOnClickListener(new RemoveListClickListener(target));
    target.btnRemoveLayout = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_layout, "field \'btnRemoveLayout\'"), R.id.btn_remove_layout, "field \'btnRemoveLayout\'", ConstraintLayout.class);
    target.btnRemoveTitle = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_title, "field \'btnRemoveTitle\'"), R.id.btn_remove_title, "field \'btnRemoveTitle\'", TextView.class);
    target.btnRemoveDetail = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_detail, "field \'btnRemoveDetail\'"), R.id.btn_remove_detail, "field \'btnRemoveDetail\'", TextView.class);
  }

  @Override
  public final void unbind() {
    DownloadsListFragment target = this.target;
    // A second unbind() throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCategoryList = null;
    target.busyWheel = null;
    target.tvListInfo = null;
    target.btnRemoveList = null;
    target.btnRemoveLayout = null;
    target.btnRemoveTitle = null;
    target.btnRemoveDetail = null;

    // Detaching the listener releases its reference to the fragment once the view is gone.
    removeListView.setOnClickListener(null);
    removeListView = null;
  }

  /**
   * Passes a debounced click to onClickRemoveListButton; repeat taps are dropped until the main
   * thread runs the posted reset.
   */
  public static final class RemoveListClickListener extends DebouncingOnClickListener {
    public final DownloadsListFragment target;

    public RemoveListClickListener(DownloadsListFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View v) {
      target.onClickRemoveListButton();
    }
  }
}
