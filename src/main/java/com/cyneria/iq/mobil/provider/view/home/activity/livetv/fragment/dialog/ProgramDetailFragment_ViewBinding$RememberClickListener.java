/*
 * Forwards a debounced tap on the remember button to ProgramDetailFragment.onClickRememberButton;
 * the ButterKnife DebouncingOnClickListener base filters rapid repeat taps before doClick runs.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ProgramDetailFragment_ViewBinding$RememberClickListener extends DebouncingOnClickListener {
  public final ProgramDetailFragment fragment;

  public ProgramDetailFragment_ViewBinding$RememberClickListener(ProgramDetailFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.onClickRememberButton();
  }
}
