package com.cyneria.iq.mobil.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.tod.mobil.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendRule;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher4;

/** The device's push token is registered with the backend (api/adddevicetoken) for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class BackendRegistrationTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences preferences() {
        return app.getSharedPreferences("dtiqprefsv2", 0);
    }

    /** Runs the registration service the app started, then the main looper until its answer is in (or the wait ends). */
    private void runRegistration(Intent intent) throws InterruptedException {
        assertEquals(BackendRegistrationService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(BackendRegistrationService.class, intent).create().get().onHandleIntent(intent);
        for (int i = 0; i < 100 && !preferences().contains("com.cyneria.iq.gcm_reg_id_time_stamp"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void loginRegistersTheDevicesPushToken() throws Exception {
        // A token the device got earlier is registered again for the user who logs in
        preferences().edit().putString("com.cyneria.iq.gcm_reg_id", "push-token-1").apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("demo@tod.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo123");
        login.findViewById(R.id.b_login).performClick();
        for (int i = 0; i < 400 && !AppUtils.isLoggedIn(login); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("push-token-1", intent.getStringExtra("com.cyneria.iq.extra_token"));
        runRegistration(intent);
        assertTrue(preferences().contains("com.cyneria.iq.gcm_reg_id_time_stamp"));
    }

    /**
     * Home asks Firebase Messaging for the token on its own thread. Play services (the token's source on a device)
     * are not here, so the task answers a failure, which the thread hands to Home's callback as null: no thread dies.
     */
    @Test
    public void homeAsksFirebaseForTheTokenWithoutAnUncaughtError() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            Task<String> token = FirebaseMessaging.getInstance().getToken();
            assertTrue(BackendRule.waitFor(token::isComplete));
            assertFalse(token.isSuccessful());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    /** A token that changed within seven days of the last registration is registered too. */
    @Test
    public void homeRegistersANewTokenWithinSevenDays() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(new Date());
        preferences().edit().putString("com.cyneria.iq.gcm_reg_id", "push-token-1")
                .putInt("com.cyneria.iq.app_version_code", AppUtils.getVersionCode(home))
                .putString("com.cyneria.iq.gcm_reg_id_time_stamp", now).apply();
        new CallbackDispatcher4(home, 18).registerPushToken("push-token-3");
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(intent -> "push-token-3".equals(intent.getStringExtra("com.cyneria.iq.extra_token"))));
    }

    @Test
    public void withoutLoginTheBackendRefusesTheToken() throws Exception {
        com.cyneria.iq.mobil.GlobalState.getInstance().startBackendRegistration(app, "push-token-2");
        runRegistration(shadowOf(app).getNextStartedService());
        assertFalse(preferences().contains("com.cyneria.iq.gcm_reg_id_time_stamp"));
        assertFalse(preferences().contains("com.cyneria.iq.gcm_reg_id"));
    }
}
