/*
 * Connects a DownloadsListActivity to its inflated view hierarchy with ButterKnife. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the activity. It also attaches debounced click listeners to the remove-list and show-all
 * buttons, and keeps those two views in fields so unbind() can detach the listeners later.
 * unbind() may run once; afterwards every bound activity field is null, and a second call throws.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.tod.mobil.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadsListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); its null state is how unbind() detects a
   * repeated call.
   */
  public DownloadsListActivity target;

  /**
   * Kept only so unbind() can remove the listener installed on the remove-list button.
   */
  public View removeListView;

  public View showAllView;

  public DownloadsListActivity_ViewBinding(final DownloadsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the given class; the quoted names only feed those error messages.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.dl_rv, "field \'recyclerView\'"), R.id.dl_rv, "field \'recyclerView\'", RecyclerView.class);
    target.busyWheel = Utils.castView(Utils.findRequiredView(source, R.id.busyWheel, "field \'busyWheel\'"), R.id.busyWheel, "field \'busyWheel\'", BusyWheel.class);
    // The view that gets a click handler is looked up once and reused both for the field and for
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.btn_remove_list, "field \'btnRemoveList\' and method \'onClickRemoveListButton\'");
    target.btnRemoveList = Utils.castView(view, R.id.btn_remove_list, "field \'btnRemoveList\'", Button.class);
    removeListView = view;
    view.setOnClickListener(new RemoveListClickListener(target));
    target.btnRemoveLayout = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_layout, "field \'btnRemoveLayout\'"), R.id.btn_remove_layout, "field \'btnRemoveLayout\'", ConstraintLayout.class);
    target.btnRemoveTitle = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_title, "field \'btnRemoveTitle\'"), R.id.btn_remove_title, "field \'btnRemoveTitle\'", TextView.class);
    target.btnRemoveDetail = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_detail, "field \'btnRemoveDetail\'"), R.id.btn_remove_detail, "field \'btnRemoveDetail\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_all, "field \'showAll\' and method \'onClickShowAllButton\'");
    target.showAll = Utils.castView(view, R.id.btn_show_all, "field \'showAll\'", Button.class);
    showAllView = view;
    view.setOnClickListener(new ShowAllClickListener(target));
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.dl_title, "field \'title\'"), R.id.dl_title, "field \'title\'", TextView.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.dl_back, "field \'back\'"), R.id.dl_back, "field \'back\'", ImageButton.class);
    // The edit and revert views are both cast to TextView, so the activity's fields must accept a
    // TextView.
    target.imageButtonEdit = Utils.castView(Utils.findRequiredView(source, R.id.ib_edit, "field \'imageButtonEdit\'"), R.id.ib_edit, "field \'imageButtonEdit\'", TextView.class);
    target.imageButtonCancel = Utils.castView(Utils.findRequiredView(source, R.id.ib_revert, "field \'imageButtonCancel\'"), R.id.ib_revert, "field \'imageButtonCancel\'", TextView.class);
  }

  @Override
  public final void unbind() {
    DownloadsListActivity target = this.target;
    // Clearing target before the fields makes a second unbind() fail here instead of working on
    // already-nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.busyWheel = null;
    target.btnRemoveList = null;
    target.btnRemoveLayout = null;
    target.btnRemoveTitle = null;
    target.btnRemoveDetail = null;
    target.showAll = null;
    target.title = null;
    target.back = null;
    target.imageButtonEdit = null;
    target.imageButtonCancel = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep reachable.
    removeListView.setOnClickListener(null);
    removeListView = null;
    showAllView.setOnClickListener(null);
    showAllView = null;
  }

  /**
   * DebouncingOnClickListener passes a click on to doClick only while enabled, then ignores
   * further clicks until a reset posted to the main thread runs, so a quick double tap calls
   * onClickRemoveListButton once.
   */
  public static final class RemoveListClickListener extends DebouncingOnClickListener {
    public final DownloadsListActivity target;

    public RemoveListClickListener(DownloadsListActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View v) {
      target.onClickRemoveListButton();
    }
  }

  /**
   * Same debouncing as RemoveListClickListener, but it routes the click to onClickShowAllButton.
   */
  public static final class ShowAllClickListener extends DebouncingOnClickListener {
    public final DownloadsListActivity target;

    public ShowAllClickListener(DownloadsListActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View v) {
      target.onClickShowAllButton();
    }
  }
}
