/*
 * Forwards clicks on the login button to NotLoggedInListFragment.onLoginButtonClick.
 * DebouncingOnClickListener filters out rapid repeat clicks.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClickListener extends DebouncingOnClickListener {

    public final NotLoggedInListFragment fragment;

    public LoginClickListener(NotLoggedInListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onLoginButtonClick();
    }
}
