/*
 * Binds the message, login and register views of NotLoggedInListFragment and attaches debounced
 * listeners that call onLoginButtonClick and onRegisterButtonClick. The two button views are kept
 * in fields so unbind can remove those listeners. unbind can run only once.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyneria.tod.mobil.R;

import butterknife.internal.Utils;

public class NotLoggedInListFragment_ViewBinding implements Unbinder {

    public NotLoggedInListFragment target;

    public View loginButtonView;
    public View registerButtonView;

    public NotLoggedInListFragment_ViewBinding(NotLoggedInListFragment target, View source) {

        this.target = target;
        target.textViewMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_message, "field 'textViewMessage'"), R.id.tv_message, "field 'textViewMessage'", TextView.class);
        // The same view fills the field and receives the listener, so the description string names
        // both.
        View view = Utils.findRequiredView(source, R.id.b_login, "field 'buttonLogin' and method 'onLoginButtonClick'");
        target.buttonLogin = Utils.castView(view, R.id.b_login, "field 'buttonLogin'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new LoginClickListener(target));

        View view2 = Utils.findRequiredView(source, R.id.b_register_user, "field 'buttonRegister' and method 'onRegisterButtonClick'");
        target.buttonRegister = Utils.castView(view2, R.id.b_register_user, "field 'buttonRegister'", Button.class);
        registerButtonView = view2;
        view2.setOnClickListener(new RegisterClickListener(target));
    }

    @Override
    public final void unbind() {
        NotLoggedInListFragment target = this.target;
        // A second unbind throws IllegalStateException, because target was cleared on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewMessage = null;
        target.buttonLogin = null;
        target.buttonRegister = null;
        // Removing the listeners means the buttons no longer hold a reference to the fragment
        // after unbinding.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
    }


}
