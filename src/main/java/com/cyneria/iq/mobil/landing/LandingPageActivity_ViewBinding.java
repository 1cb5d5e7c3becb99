/*
 * Binder for LandingPageActivity. The constructor finds each required button in the given root
 * view and writes it into the matching activity field, and unbind clears those fields again.
 */
package com.cyneria.iq.mobil.landing;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class LandingPageActivity_ViewBinding implements Unbinder {
    public LandingPageActivity target;

    public LandingPageActivity_ViewBinding(LandingPageActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and the field
        // description goes into the message.
        target.buttonLogin = Utils.castView(Utils.findRequiredView(source, R.id.b_login, "field 'buttonLogin'"), R.id.b_login, "field 'buttonLogin'", Button.class);
        target.buttonPackages = Utils.castView(Utils.findRequiredView(source, R.id.b_packages, "field 'buttonPackages'"), R.id.b_packages, "field 'buttonPackages'", Button.class);
        target.buttonDiscoverContents = Utils.castView(Utils.findRequiredView(source, R.id.b_discover, "field 'buttonDiscoverContents'"), R.id.b_discover, "field 'buttonDiscoverContents'", Button.class);
    }

    @Override
    public final void unbind() {
        LandingPageActivity target = this.target;
        // The target is cleared just below, so a second unbind call lands here and throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonLogin = null;
        target.buttonPackages = null;
        target.buttonDiscoverContents = null;
    }
}
