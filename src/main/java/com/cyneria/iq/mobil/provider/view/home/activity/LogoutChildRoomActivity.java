/*
 * A tap on the logout button sends the typed PIN as a PinCode JSON body to verifyChildPinCode. A
 * valid answer starts a second call for the profile list, and only when that also succeeds are the
 * kids-mode flags cleared, the main profile stored in the data cache and the splash screen started
 * in a fresh task. Each failure clears the PIN field and shows a toast. Both requests are held in
 * one CompositeDisposable that onDestroy disposes.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.VerifyChildPinCodeModel;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.tod.mobil.R;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import unnamed.ApiClient;
import unnamed.ApiResponseObserver;
import unnamed.ClickDispatcher;
import unnamed.DataCacheManager;
import unnamed.DispatchingClickListener;
import unnamed.ErrorModel;

/**
 * Leaves kids mode: the parent's PIN is checked by the server, and a valid PIN starts the app
 * again outside the child room.
 */
public class LogoutChildRoomActivity extends AppCompatActivity {

    public PinView pinView;
    public Button btLogout;
    public TextView txtForgotParentCode;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_child_room);
        ButterKnife.bind(this);
        findViewById(R.id.ib_back).setOnClickListener(new DispatchingClickListener(this, 12));
        txtForgotParentCode.setOnClickListener(new ClickDispatcher(this, 9));
        btLogout.setOnClickListener(view -> verifyPinCode());
    }

    private void verifyPinCode() {
        JsonObject body = new JsonObject();
        // With no text in the view an empty string is sent, so the request always carries the
        // PinCode key.
        body.addProperty("PinCode", pinView.getText() != null ? pinView.getText().toString() : "");
        ApiResponseObserver<VerifyChildPinCodeModel> observer = new ApiResponseObserver<VerifyChildPinCodeModel>(this) {
            @Override
            public void onResult(VerifyChildPinCodeModel result, ErrorModel error) {
                super.onResult(result, error);
                // A missing result, a missing verification part or isValid being false each falls
                // through to the else branch.
                if (result != null && result.getVerifyChildPinCode() != null && result.getVerifyChildPinCode().isValid()) {
                    // The server is back on the account's main profile: it becomes the current profile before the restart
                    disposables.add(ApiClient.getService().getUserProfileList().observeOn(AndroidSchedulers.mainThread()).subscribe((profiles, e) -> {
                        if (e != null) {
                            // Clears the typed PIN so the user starts entering it again from the
                            // beginning.
                            pinView.setText(null);
                            Toast.makeText(LogoutChildRoomActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GlobalState.isKidsMode = false;
                        GlobalState.kidsModeEnabled = false;
                        // set with kids mode at the start; left on, it would keep live TV closed
                        GlobalState.profilingDisabled = false;
                        // A null answer or a null list is replaced by an empty list, so the loop
                        // does nothing and the cached profile stays as it was.
                        for (UserProfileItem profile : profiles != null && profiles.getUserProfileItem() != null ? profiles.getUserProfileItem() : new ArrayList<UserProfileItem>()) {
                            // Boolean.TRUE.equals counts anything but true as not main; if several
                            // profiles are marked main, the last one in the list is the one kept.
                            if (Boolean.TRUE.equals(profile.isMainProfile())) {
                                DataCacheManager.getInstance().setUserProfile(profile);
                            }
                        }
                        // The new, cleared task drops every activity of the current task, so Back
                        // cannot return to any of them.
                        Intent intent = new Intent(LogoutChildRoomActivity.this, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }));
                } else {
                    pinView.setText(null);
                    // The server's message is shown when a result exists; with no result, null is
                    // passed as the text.
                    Toast.makeText(LogoutChildRoomActivity.this, result != null ? result.getMessage() : null, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // observeOn puts onResult on the main thread, where the view changes and the nested
        // subscribe run.
        ApiClient.getService().verifyChildPinCode(body).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposables.add(observer);
    }

    @Override
    protected void onDestroy() {
        // This also cancels the profile-list call added from inside the first callback, if it is
        // still running.
        disposables.dispose();
        super.onDestroy();
    }
}
