package com.cyneria.iq.mobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendRule;
import unnamed.ApiClient;
import unnamed.AppUtils;

/** Logging in with username and password: the landing page's login button, then LoginActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the login screen the way the landing page does and sends the given credentials. */
    private static LoginActivity logIn(String user, String password) {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        landing.findViewById(R.id.b_login).performClick();
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.b_login).performClick();
        return login;
    }

    /** Runs the main looper until the answer has come back: a started screen or a dialog besides the progress one. */
    private static Intent await(LoginActivity login) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                || ShadowAlertDialog.getLatestAlertDialog() != login.progressDialog);
        return next[0];
    }

    @Test
    public void rightPasswordLogsInAndOpensHome() throws Exception {
        LoginActivity login = logIn("demo@tod.example", "demo123");
        Intent next = await(login);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppUtils.isLoggedIn(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStays() throws Exception {
        LoginActivity login = logIn("demo@tod.example", "wrong");
        assertNull(await(login));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Kullanıcı adı veya şifre hatalı.", shadowOf(dialog).getMessage().toString());
        assertTrue(!login.isFinishing());
    }

    /** The device id this device kept for the user is no longer among the user's devices (removed elsewhere): the login opens the device dialog. */
    @Test
    public void aDeviceIdTheUserNoLongerHasOpensTheDeviceDialog() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("securedeviceprefs", 0).edit().putString("dish@tod.example", "UD-REMOVED").commit();
        LoginActivity login = logIn("dish@tod.example", "dish123");
        assertNull(await(login));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.validate_device_button));
        assertFalse(AppUtils.isLoggedIn(login));
    }

    /** The device registered with the code sent to the user logs in again, after a log out, with nothing to register. */
    @Test
    public void aRegisteredDeviceLogsInAgainWithoutTheDevicePrompt() throws Exception {
        LoginActivity login = logIn("dish@tod.example", "dish123");
        await(login);
        assertEquals(LoginDataModel.NextAction.VERIFY_USER_DEVICE, login.nextAction);
        String deviceId = ApiClient.getService().sendOtpForDeviceRegistration().blockingGet().getUserDeviceId();
        AddSecureDeviceActivity add = Robolectric.buildActivity(AddSecureDeviceActivity.class,
                new Intent().putExtra("USER_DEVICE_ID", deviceId)).setup().get();
        add.verificationCodeField.setText(backend.deviceCode("dish"));
        add.actionButton.performClick();
        // the id is kept at once under the account number, and under the holder's mail once the server tells it
        assertTrue(waitFor(() -> deviceId.equals(AppUtils.getSecureDeviceValue(add, "dish@tod.example"))));
        AppUtils.createBooleanObservable(add).blockingGet();
        LoginActivity again = logIn("dish@tod.example", "dish123");
        assertTrue(waitFor(() -> AppUtils.isLoggedIn(again)));
        assertEquals(LoginDataModel.NextAction.NONE, again.nextAction);
    }

    @Test
    public void emptyUserNameIsAskedForBeforeTheServer() throws Exception {
        LoginActivity login = logIn("", "demo123");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.alert_emptyUserName), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!AppUtils.isLoggedIn(login));
    }
}
