/*
 * Shown by ListFragment when no user is logged in. It displays the message passed in the "MESSAGE"
 * argument and offers login and register buttons. Views are bound in onCreateView and unbound in
 * onDestroyView. Each button logs the click before opening LoginActivity or a RegisterActivity
 * that loads the account registration URL.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.web.RegisterActivity;
import com.cyneria.tod.mobil.R;

import unnamed.AnalyticsTracker;
import unnamed.ApiEndpoints;
import unnamed.PageMapping;

/**
 * A simple {@link Fragment} subclass.
 */
public class NotLoggedInListFragment extends Fragment {

    @BindView(R.id.b_login)
    public Button buttonLogin;

    @BindView(R.id.tv_message)
    public TextView textViewMessage;

    @BindView(R.id.b_register_user)
    public Button buttonRegister;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings. It is nulled
     * afterwards, because a second unbind would throw.
     */
    private Unbinder unbinder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_logged_in_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.b_login})
    public void onLoginButtonClick() {
        AnalyticsTracker.trackButtonClick(getContext(), null, "Giri\u015f Yap", PageMapping.LOGIN.id);
        // false here, whereas ListFragment's own login button passes true.
        LoginActivity.launch(getContext(), false);
    }

    @OnClick({R.id.b_register_user})
    public void onRegisterButtonClick() {
        AnalyticsTracker.trackButtonClick(getContext(), null, "\u00dcye Ol", PageMapping.REGISTER.id);
        Context context = getContext();
        int initialState = RegisterActivity.REQUEST_CODE;
        Intent intent = new Intent(context, RegisterActivity.class);
        // RegisterActivity gets the page to load through the "load_url" extra.
        intent.putExtra("load_url", ApiEndpoints.accountRegisterUrl);
        startActivity(intent);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are null when the fragment was created without a bundle. The message view then
        // keeps the text from its layout.
        if (getArguments() != null) {
            String message = getArguments().getString("MESSAGE");
            textViewMessage.setText(message);
        }
    }
}
