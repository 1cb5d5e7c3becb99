/*
 * Robolectric tests that drive the password reset from LoginActivity through
 * ForgotPasswordActivity to either the SMS-code screen or the e-mail message screen. askForReset
 * opens the first step and clicks continue without waiting. await then spins the main looper until
 * the screen starts another, finishes, or shows a dialog other than its progress one. Results are
 * checked through the started intent, the latest alert dialog's message and the password the
 * backend rule holds for the account.
 */
package com.cyneria.iq.mobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendRule;

/** Resetting a forgotten password from the login screen, by SMS code or by e-mail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the first step from the login screen's "forgot password" link and sends the given name. */
    private static ForgotPasswordActivity askForReset(String userName) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Starting from the login screen's link checks the route as well as the target, since the
        // started intent must name ForgotPasswordActivity.
        login.findViewById(R.id.tv_forgot_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        ((EditText) forgot.findViewById(R.id.et_user_name)).setText(userName);
        // Only the click happens here; the answer arrives later on the main looper, so callers
        // follow with await, except the empty-name case, which fails before any request.
        forgot.findViewById(R.id.b_continue).performClick();
        return forgot;
    }

    /** Runs the main looper until the screen starts another, finishes, or shows a dialog besides its progress one. */
    private static Intent await(Activity activity, Object progress) throws InterruptedException {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the intent back.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept on the first
        // non-null read. The dialog is compared by reference, so the progress dialog itself still
        // counts as waiting.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null || activity.isFinishing()
                || ShadowAlertDialog.getLatestAlertDialog() != progress);
        // A null result means the wait ended by finishing or by a new dialog.
        return next[0];
    }

    @Test
    public void phoneNumberGetsAnSmsCodeThatSetsTheNewPassword() throws Exception {
        ForgotPasswordActivity forgot = askForReset("555 111 22 33");
        Intent next = await(forgot, forgot.progressDialog);
        assertEquals(ForgotPasswordWithSmsValidationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(forgot.isFinishing());
        ForgotPasswordWithSmsValidationActivity sms = Robolectric.buildActivity(ForgotPasswordWithSmsValidationActivity.class, next).setup().get();
        // The code is the one the backend rule issued for the account behind this phone number;
        // the final check reads that same account's password.
        sms.smsCodeField.setText(backend.resetCode("demo"));
        sms.passwordField.setText("yeni123");
        sms.findViewById(R.id.b_change_password).performClick();
        await(sms, sms.progressDialog);
        assertTrue(sms.isFinishing());
        assertEquals("yeni123", backend.password("demo"));
    }

    @Test
    public void wrongSmsCodeShowsTheServerErrorAndKeepsThePassword() throws Exception {
        ForgotPasswordActivity forgot = askForReset("555 111 22 33");
        ForgotPasswordWithSmsValidationActivity sms = Robolectric.buildActivity(ForgotPasswordWithSmsValidationActivity.class,
                await(forgot, forgot.progressDialog)).setup().get();
        // Appending a digit makes the code longer than the issued one, so it can never match.
        sms.smsCodeField.setText(backend.resetCode("demo") + "1");
        sms.passwordField.setText("yeni123");
        sms.findViewById(R.id.b_change_password).performClick();
        await(sms, sms.progressDialog);
        assertEquals("Doğrulama kodu hatalı.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(sms.isFinishing());
        // The password is still the one the account had before the reset.
        assertEquals("demo123", backend.password("demo"));
    }

    @Test
    public void emailAddressTellsThatTheLinkWasSent() throws Exception {
        ForgotPasswordActivity forgot = askForReset("demo@tod.example");
        Intent next = await(forgot, forgot.progressDialog);
        assertEquals(ForgotPasswordWithActivationMessageActivity.class.getName(), next.getComponent().getClassName());
        Activity sent = Robolectric.buildActivity(ForgotPasswordWithActivationMessageActivity.class, next).setup().get();
        assertTrue(((TextView) sent.findViewById(R.id.tv_message)).getText().toString().contains("demo@tod.example"));
    }

    @Test
    public void unknownUserShowsTheServerErrorAndStays() throws Exception {
        ForgotPasswordActivity forgot = askForReset("nobody@tod.example");
        // Null shows no screen was started, so the wait ended on the error dialog.
        assertNull(await(forgot, forgot.progressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Bu bilgilerle kayıtlı kullanıcı bulunamadı.", shadowOf(dialog).getMessage().toString());
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void emptyNameIsAskedForBeforeTheServer() throws Exception {
        // There is no await, so the empty-name dialog must appear during the click itself, before
        // any request.
        ForgotPasswordActivity forgot = askForReset("");
        assertEquals(forgot.getString(R.string.alert_emptyUserName),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertFalse(forgot.isFinishing());
    }
}
