package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import unnamed.BoundClickListener;

/**
 * Forwards a click to the fragment's register handler. It holds the fragment until unbind removes
 * this listener.
 */
public final class RegisterClickListener extends BoundClickListener {

    public final NotLoggedInListFragment fragment;

    public RegisterClickListener(NotLoggedInListFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void doClick() {
        this.fragment.onRegisterButtonClick();
    }
}
