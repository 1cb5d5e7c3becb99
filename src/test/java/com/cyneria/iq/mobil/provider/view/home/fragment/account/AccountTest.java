package com.cyneria.iq.mobil.provider.view.home.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendRule;
import unnamed.AppUtils;

/** The Account tab's jobs, its fragment in a plain host, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Logs the demo user in through LoginActivity, as the tab's login button does. */
    static void logIn() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("demo@tod.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo123");
        login.findViewById(R.id.b_login).performClick();
        for (int i = 0; i < 400 && !AppUtils.isLoggedIn(login); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(AppUtils.isLoggedIn(login));
    }

    /** Shows the Account tab. */
    static AccountFragment openAccount() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountFragment account = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }

    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void logoutClearsTheLoginAndShowsTheLoginButton() throws Exception {
        logIn();
        AccountFragment account = openAccount();
        View view = account.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.b_logout).getVisibility());
        view.findViewById(R.id.b_logout).performClick();
        for (int i = 0; i < 100 && AppUtils.isLoggedIn(account.requireContext()); i++) {
            idle(50);
        }
        assertFalse(AppUtils.isLoggedIn(account.requireContext()));
        account.onResume();
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_logout_content).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.cl_account_actions).getVisibility());
    }
}
