/*
 * Tests the Account tab of HomeActivity under Robolectric against BackendRule. Most tests log in
 * an account, open Home, tap the Account tab with openAccount and click one of its buttons. Each
 * then takes the started intent with nextScreen and, for web pages, builds that activity to check
 * the address it loads. Waiting uses idle, which alternates main-looper idling with real 50 ms
 * sleeps so background answers can land, and bounded polling loops. openAccount empties the Home
 * activity's queue of started intents, so later intent checks see only what the tab started. The
 * profile tests go on to ProfilingActivity, where profileGrid waits for and lays out the grid and
 * openParentsPinPage reaches the PIN page of the profile at position 2.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.inWindow;
import static stub.backend.BackendRule.scrolledToOnPhone;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;
import static stub.backend.BackendRule.logIn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.LiveHelpActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.AboutUsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.profiling.activity.ProfilingActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.MyDevicesActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.mobil.provider.view.web.ProfileActivity;
import com.cyneria.iq.mobil.provider.view.web.SssWebActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.tod.mobil.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.BackendRule;
import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.ProfileAvatarFragment;
import unnamed.ProfileChooseDialog;
import unnamed.ProfileEditFragment;
import unnamed.ProfilePinCodeFragment;
import unnamed.ProfilesFragment;

/** The Account tab's jobs, its fragment in a plain host, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Starts the app at Splash, which keeps the backend's start values (init2) that the tab reads. */
    static void startApp() throws InterruptedException {
        // Splash is run until it starts its next screen. The intent is dropped; only what Splash
        // stored on the way is needed.
        nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Opens Home and taps its Account tab. */
    static AccountFragment openAccount() throws InterruptedException {
        // A new HomeActivity is built on every call, so a second openAccount, as in
        // chosenStreamQualityStaysChosenOnTheNextVisit, reads only what was saved.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // idle(200) runs four rounds of looper idling, each with a 50 ms sleep, before the tab is
        // tapped.
        idle(200);
        home.findViewById(R.id.navigation_account).performClick();
        // Up to 100 rounds of idle(50), about five seconds, until the current fragment is the
        // Account tab; the cast on return throws if another fragment is current by then.
        for (int i = 0; i < 100 && !(home.getCurrentFragment() instanceof AccountFragment); i++) {
            idle(50);
        }
        // getNextStartedActivity removes one intent per call, so the empty-bodied loop drains the
        // queue, and later checks on this activity see only intents started after the tab opened.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the login opened before the tab
        }
        return (AccountFragment) home.getCurrentFragment();
    }

    /** Runs the main looper until the activity starts another screen. */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent next = null;
        // Up to 400 rounds of 50 ms, about twenty seconds; assertNotNull then fails the test if
        // nothing was started. Each call consumes the intent it returns.
        for (int i = 0; i < 400 && next == null; i++) {
            idle(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    static void idle(long millis) throws InterruptedException {
        // Runs ceil(millis / 50) rounds: idle(50) is one round, idle(100) two, idle(200) four, and
        // idle(0) does nothing. Each round sleeps 50 ms of real time so that answers from other
        // threads can be posted before the next idle.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The profile page's grid once it lists the profiles and, after them, the add tile. */
    static RecyclerView profileGrid(ProfilingActivity profiling, int profiles) throws InterruptedException {
        FragmentManager pages = profiling.getSupportFragmentManager();
        // Waits for profiles + 1 items, the profiles and then the add tile; profileGrid(profiling,
        // 3) waits for 4 items, with the add tile at position 3.
        assertTrue(waitFor(() -> pages.findFragmentById(R.id.profilingFrame) instanceof ProfilesFragment
                && ((ProfilesFragment) pages.findFragmentById(R.id.profilingFrame)).adapter.getItemCount() == profiles + 1));
        RecyclerView grid = ((ProfilesFragment) pages.findFragmentById(R.id.profilingFrame)).binding.recyclerView;
        // The grid is laid out at 1080×5000 so findViewHolderForAdapterPosition returns holders
        // for the items; before a layout it returns null.
        grid.measure(1080, 5000);
        grid.layout(0, 0, 1080, 5000);
        return grid;
    }

    /** The log out ends the server's session too, and the next start sends no key. */
    @Test
    public void logoutClearsTheLoginAndShowsTheLoginButton() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        // The key is read before the logout so the backend can afterwards be asked whether that
        // same session still exists.
        String key = AppUtils.getLoginSessionKey(account.requireContext());
        assertTrue(backend.hasSession(key));
        View view = account.requireView();
        assertShowsTheButtonsOf(view, true);
        view.findViewById(R.id.b_logout).performClick();
        for (int i = 0; i < 100 && AppUtils.isLoggedIn(account.requireContext()); i++) {
            idle(50);
        }
        assertFalse(AppUtils.isLoggedIn(account.requireContext()));
        assertFalse(backend.hasSession(key));
        assertEquals("", AppUtils.getLoginSessionKey(account.requireContext()));
        // onResume is called directly so the tab rebuilds its buttons for the logged-out state;
        // the same view object from before the logout is checked.
        account.onResume();
        assertShowsTheButtonsOf(view, false);
    }

    /** The tab shows login and register logged out, the account's buttons and settings logged in. */
    /** Taps Devices on the account tab and waits for the dialog that offers to register this device. */
    private static Dialog openDevices(AccountFragment account) throws InterruptedException {
        account.requireView().findViewById(R.id.b_devices).performClick();
        Dialog dialog = null;
        // Waits until the latest dialog is showing and holds validate_device_button. After 400
        // rounds it returns whatever dialog is latest, even null, and callers then fail when they
        // look up the button.
        for (int i = 0; i < 400 && (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.validate_device_button) == null); i++) {
            idle(50);
            dialog = ShadowDialog.getLatestDialog();
        }
        return dialog;
    }

    private static void assertShowsTheButtonsOf(View tab, boolean loggedIn) {
        // Logged out, only login and register are shown; logged in, the six account views are
        // shown and those two are hidden. isShown also requires every ancestor to be visible.
        for (int id : new int[]{R.id.b_login, R.id.b_register_user}) {
            assertEquals(!loggedIn, tab.findViewById(id).isShown());
        }
        for (int id : new int[]{R.id.b_profile_information, R.id.b_logout, R.id.b_qr_code_login, R.id.b_profiles, R.id.rg_media_quality, R.id.rg_notification}) {
            assertEquals(loggedIn, tab.findViewById(id).isShown());
        }
    }

    @Test
    public void changePasswordOpensTheWebPageOnTheLoginWebScreen() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_change_password).performClick();
        Intent intent = shadowOf(account.requireActivity()).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), intent.getComponent().getClassName());
        LoginWebActivity web = Robolectric.buildActivity(LoginWebActivity.class, intent).setup().get();
        assertEquals(ApiEndpoints.getBaseUrl() + "/account/changepassword", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void devicesOfAnUnregisteredDeviceRegisterItWithTheSentCodeThenListIt() throws Exception {
        logIn("dish@tod.example", "dish123");
        AccountFragment account = openAccount();
        Dialog dialog = openDevices(account);
        dialog.findViewById(R.id.validate_device_button).performClick();
        Intent intent = nextScreen(account.requireActivity());
        assertEquals(AddSecureDeviceActivity.class.getName(), intent.getComponent().getClassName());
        AddSecureDeviceActivity add = Robolectric.buildActivity(AddSecureDeviceActivity.class, intent).setup().get();
        add.deviceNameField.setText("Telefon");
        // "000000" is sent as a wrong code. The test waits for the toast and checks the screen did
        // not finish, then sends the code the backend issued for dish, after which the screen
        // finishes.
        add.verificationCodeField.setText("000000");
        add.actionButton.performClick();
        for (int i = 0; i < 400 && !"Doğrulama kodu hatalı.".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(50);
        }
        assertEquals("Doğrulama kodu hatalı.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        add.verificationCodeField.setText(backend.deviceCode("dish"));
        add.actionButton.performClick();
        for (int i = 0; i < 400 && !add.isFinishing(); i++) {
            idle(50);
        }
        assertTrue(add.isFinishing());
        // With the device registered, Devices goes straight to MyDevicesActivity instead of
        // showing the registration dialog.
        account.requireView().findViewById(R.id.b_devices).performClick();
        intent = nextScreen(account.requireActivity());
        assertEquals(MyDevicesActivity.class.getName(), intent.getComponent().getClassName());
        MyDevicesActivity devices = Robolectric.buildActivity(MyDevicesActivity.class, intent).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_devices);
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle(50);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        BackendRule.layOutOnPhone(list);
        // The row's IP text must not contain "null", the text Java string concatenation gives for
        // a null value.
        assertFalse(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.device_ip)).getText().toString().contains("null"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsClearsTheLoginAndRestartsTheApp() throws Exception {
        logIn("demo@tod.example", "demo123");
        // Stopping and starting the backend drops the session made by logIn, while the app keeps
        // its stored key.
        backend.stop();
        backend.start();
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_devices).performClick();
        // The Devices request with an unknown session leads to SplashActivity and a cleared login.
        Intent next = nextScreen(account.requireActivity());
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppUtils.isLoggedIn(account.requireContext()));
    }

    @Test
    public void legalFaqAndAboutOpenTheirPages() throws Exception {
        startApp();
        AccountFragment account = openAccount();
        String base = ApiEndpoints.getBaseUrl();
        account.requireView().findViewById(R.id.b_user_privacy).performClick();
        Intent legal = nextScreen(account.requireActivity());
        // The privacy button opens an ACTION_VIEW intent with the kvkk page as data, while the FAQ
        // button opens SssWebActivity with the page in the "load_url" extra.
        assertEquals(Intent.ACTION_VIEW, legal.getAction());
        assertEquals(base + "/pages/kvkk", legal.getDataString());
        account.requireView().findViewById(R.id.b_sss).performClick();
        Intent faq = nextScreen(account.requireActivity());
        assertEquals(SssWebActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(base + "/pages/sss", faq.getStringExtra("load_url"));
        assertNotEquals("Tamam", ((Button) account.requireView().findViewById(R.id.b_about_us)).getText().toString());
        account.requireView().findViewById(R.id.b_about_us).performClick();
        Intent about = nextScreen(account.requireActivity());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        TextView mail = aboutUs.findViewById(R.id.tv_about_mail);
        // The mail address fills in after the backend answers; the loop polls up to about twenty
        // seconds for non-empty text.
        for (int i = 0; i < 400 && mail.getText().length() == 0; i++) {
            idle(50);
        }
        assertEquals("destek@tod.example", mail.getText().toString());
    }

    @Test
    public void liveHelpOpensTheChatPage() throws Exception {
        startApp();
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_live_help).performClick();
        Intent intent = nextScreen(account.requireActivity());
        assertEquals(LiveHelpActivity.class.getName(), intent.getComponent().getClassName());
        LiveHelpActivity help = Robolectric.buildActivity(LiveHelpActivity.class, intent).setup().get();
        assertEquals(ApiEndpoints.getBaseUrl() + "/pages/livechat", shadowOf(help.webView).getLastLoadedUrl());
    }

    /** A logged-in viewer's chat page is told who asks: the address carries the user's id. */
    @Test
    public void liveHelpOfALoggedInViewerCarriesTheirId() throws Exception {
        startApp();
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_live_help).performClick();
        Intent intent = nextScreen(account.requireActivity());
        // The user id is read from preferences under "com.cyneria.iq.userid" and must follow
        // "sid=" in the intent's "load_url"; the activity itself is not built here.
        String userId = AppUtils.getPrefString(account.requireContext(), "com.cyneria.iq.userid");
        assertEquals(ApiEndpoints.getBaseUrl() + "/pages/livechat?sid=" + userId, intent.getStringExtra("load_url"));
    }

    @Test
    public void registerOpensTheSubscribePageThatClosesOnPayment() throws Exception {
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_register_user).performClick();
        Intent intent = nextScreen(account.requireActivity());
        CardSubscribeActivity web = Robolectric.buildActivity(CardSubscribeActivity.class, intent).setup().get();
        assertEquals(ApiEndpoints.getBaseUrl() + "/card/subscribe", shadowOf(web.webView).getLastLoadedUrl());
        // Calling the WebViewClient with the PaymentOk address, as the page's navigation would,
        // must finish the subscribe screen and start HomeActivity.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, ApiEndpoints.getBaseUrl() + "/card/PaymentOk");
        assertTrue(web.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextScreen(web).getComponent().getClassName());
    }

    @Test
    public void accountAndCardButtonsOpenTheUserInfoPages() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_profile_information).performClick();
        // For demo, account info opens a page with the userinfo address in "load_url", and card
        // info opens ProfileActivity with the update query.
        assertEquals(ApiEndpoints.getBaseUrl() + "/account/userinfo", nextScreen(account.requireActivity()).getStringExtra("load_url"));
        account.requireView().findViewById(R.id.b_profile_payment_info).performClick();
        Intent card = nextScreen(account.requireActivity());
        assertEquals(ProfileActivity.class.getName(), card.getComponent().getClassName());
        ProfileActivity web = Robolectric.buildActivity(ProfileActivity.class, card).setup().get();
        assertEquals(ApiEndpoints.getBaseUrl() + "/account/userinfo?type=update-credit-cart", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void accountOfASatelliteUserOpensTheOperatorPage() throws Exception {
        logIn("dish@tod.example", "dish123");
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_profile_information).performClick();
        Intent page = nextScreen(account.requireActivity());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // For dish the same button opens an ACTION_VIEW intent to the oim page, so the button's
        // target depends on the logged-in account.
        assertEquals(ApiEndpoints.getBaseUrl() + "/pages/oim", page.getDataString());
    }

    /** Clicks the account page's button: the server's refusal is shown as a toast and no page opens. */
    private static void assertShowsTheRefusalAndOpensNothing(AccountFragment account, int button, String refusal) throws Exception {
        account.requireView().findViewById(button).performClick();
        // waitFor's result is ignored and the assertEquals that follows does the check; a null
        // next intent means nothing was started since openAccount drained the queue.
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account.requireActivity()).getNextStartedActivity());
    }

    /** While the site has no FAQ page the server refuses its address: the refusal is shown and no page opens. */
    @Test
    public void faqWhileTheSiteHasNoFaqPageShowsTheRefusal() throws Exception {
        backend.site("{\"initialValues\": {\"sssUrl\": \"\"}}");
        AccountFragment account = openAccount();
        // backend.site replaces the initial values the backend hands the app, and the expected
        // text is the toast the refused FAQ request leaves.
        assertShowsTheRefusalAndOpensNothing(account, R.id.b_sss, "Sıkça sorulan sorular sayfası şu an yayında değil.");
    }

    /** A satellite user without a smart card has no subscription at the operator's customer centre: its refusal is shown and no page opens. */
    @Test
    public void aSatelliteUserWithoutSmartCardsIsToldTheOperatorHasNoSubscription() throws Exception {
        logIn("sat@tod.example", "sat123");
        AccountFragment account = openAccount();
        assertShowsTheRefusalAndOpensNothing(account, R.id.b_profile_information, "Müşteri merkezinde aboneliğiniz bulunamadı.");
    }

    /** With the connection gone the device registration code can't be sent: the wait and the device dialog close and nothing opens. */
    @Test
    public void deviceRegistrationWithoutAConnectionClosesItsDialogs() throws Exception {
        logIn("dish@tod.example", "dish123");
        AccountFragment account = openAccount();
        Dialog dialog = openDevices(account);
        // The backend stops after the device dialog is open but before its button is tapped, so
        // only the code request meets the lost connection.
        backend.stop();
        dialog.findViewById(R.id.validate_device_button).performClick();
        // The latest dialog is taken right after the click, so it is the wait dialog the tap
        // opened, not the device dialog.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(account.requireActivity()).getNextStartedActivity());
    }

    /** With the connection gone the operator page's address can't be had: the wait ends and nothing opens. */
    @Test
    public void operatorPageWithoutAConnectionEndsTheWait() throws Exception {
        logIn("dish@tod.example", "dish123");
        AccountFragment account = openAccount();
        // The backend stops before the tap, so the request for the operator page's address is the
        // one that fails.
        backend.stop();
        account.requireView().findViewById(R.id.b_profile_information).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        assertNull(shadowOf(account.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void chosenStreamQualityStaysChosenOnTheNextVisit() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        RadioGroup quality = account.requireView().findViewById(R.id.rg_media_quality);
        // A fresh login starts at SD; clicking HD must be saved, since the second openAccount
        // builds a new Home and tab that read it back.
        assertEquals(R.id.rb_quality_sd, quality.getCheckedRadioButtonId());
        account.requireView().findViewById(R.id.rb_quality_hd).performClick();
        RadioGroup again = openAccount().requireView().findViewById(R.id.rg_media_quality);
        assertEquals(R.id.rb_quality_hd, again.getCheckedRadioButtonId());
    }

    /** On a phone the settings and the profiles strip below the screen's edge are reached by scrolling the tab; the strip's add tile is no taller than a profile's. */
    @Test
    public void onAPhoneTheTabScrollsToItsSettingsAndProfiles() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        // Four items: the account's three profiles and the add tile.
        assertTrue(waitFor(() -> account.profilesAdapter.getItemCount() == 4));
        NestedScrollView tab = (NestedScrollView) account.requireView();
        for (int id : new int[]{R.id.rl_notification, R.id.rg_notification, R.id.rg_media_quality, R.id.b_change_password, R.id.rv_profiles}) {
            View view = tab.findViewById(id);
            // Each view must be reachable by scrolling the tab, and once scrolled its top must not
            // lie above the window.
            assertTrue(scrolledToOnPhone(view) && inWindow(view).top >= 0);
        }
        RecyclerView strip = account.recyclerViewProfiles;
        // Position 3 is the add tile; its height must be positive and no taller than the first
        // profile's.
        int addTile = strip.findViewHolderForAdapterPosition(3).itemView.getHeight();
        assertTrue(addTile > 0 && addTile <= strip.findViewHolderForAdapterPosition(0).itemView.getHeight());
    }

    @Test
    public void tappingAProfileMakesItCurrentAndRestartsTheAppWithIt() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        // Waits until the profiles request has finished, then advances the looper by 100 ms so the
        // strip's holders are laid out before position 1 is read.
        waitFor(() -> !account.profilesAdapter.isRequestPending);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder kids = account.recyclerViewProfiles.findViewHolderForAdapterPosition(1);
        assertEquals("Kids", ((TextView) kids.itemView.findViewById(R.id.profileNameTextView)).getText().toString());
        // The Kids tile is clicked while the test holds the lock of backend.answers(), with the
        // looper advanced 100 ms inside the block, so the chooser dialog gets its first frame
        // before the answer, as the comment inside the block says.
        synchronized (backend.answers()) {
            // on a device the server answers after the chooser dialog's first frame
            kids.itemView.findViewById(R.id.touchArea).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the dialog shows the chosen profile for a second, then the app restarts
        waitFor(() -> {
            // Each poll advances the looper clock by 100 ms, which lets the dialog's one-second
            // delay pass. peekNextStartedActivity leaves the intent queued, so
            // getNextStartedActivity below still returns it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(account.requireActivity()).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(account.requireActivity()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Kids is profile "1002" and is flagged as a child profile.
        assertEquals("1002", next.getStringExtra("com.cyneria.iq.extra_selected_profile"));
        assertTrue(next.getBooleanExtra("com.cyneria.iq.extra_is_child_profile", false));
        // the restarted app shows the chosen profile in place of the Account tab
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The restarted Home is built without an intent, and its Account menu item's title must
        // now read the profile's name.
        assertEquals("Kids", ((BottomNavigationView) home.findViewById(R.id.bnv_main)).getMenu().findItem(R.id.navigation_account).getTitle().toString());
    }

    /** A profile whose picture is at an http address, as the stand-in's avatar page gives them: the chooser shows the picture. */
    @Test
    public void theChooserShowsAProfilesPictureAtAnHttpAddress() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The picture address lies under the backend's URL read from the system property
        // "tod.backend.url"; the dialog is shown directly on a fresh Home, with no login.
        UserProfileItem profile = new UserProfileItem(System.getProperty("tod.backend.url") + "/img/icon/2.png", "TR", "", "Misafir", "STANDART", "1004", "1", false);
        ProfileChooseDialog dialog = new ProfileChooseDialog(profile, null, false);
        dialog.show(home.getSupportFragmentManager(), ProfileChooseDialog.class.getSimpleName());
        idle(50);
        // After one idle round the name text is gone and the image view holds a drawable, so the
        // picture loaded from the http address.
        assertEquals(View.GONE, dialog.viewBinding.nameTextView.getVisibility());
        assertNotNull(dialog.viewBinding.profileImageView.getDrawable());
    }

    /** demo logged in, the Account tab's PIN-protected Parent profile tapped: the PIN page it opens. */
    private ProfilingActivity openParentsPinPage() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        // Position 2 is the PIN-protected Parent profile; its tap starts ProfilingActivity, which
        // is built from that intent.
        waitFor(() -> account.recyclerViewProfiles.findViewHolderForAdapterPosition(2) != null);
        account.recyclerViewProfiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.touchArea).performClick();
        return Robolectric.buildActivity(ProfilingActivity.class, nextScreen(account.requireActivity())).setup().get();
    }

    @Test
    public void aWrongPinKeepsThePinPageWithItsMessageAndTheRightOneMakesTheProfileCurrent() throws Exception {
        ProfilingActivity profiling = openParentsPinPage();
        EditText pin = profiling.findViewById(R.id.pinView);
        // A wrong PIN shows the wrong-password view on the phone, empties the field and starts
        // nothing.
        pin.setText("0000");
        idle(100);
        assertEquals(View.VISIBLE, profiling.findViewById(R.id.wrongPasswordView).getVisibility());
        assertTrue(BackendRule.shownOnPhone(profiling.findViewById(R.id.wrongPasswordView)));
        assertEquals("", pin.getText().toString());
        assertNull(shadowOf(profiling).getNextStartedActivity());

        // As with the Kids tile, the right PIN is entered while holding the answers lock, so the
        // chooser dialog is drawn before the server's answer.
        synchronized (backend.answers()) {
            // the server answers after the chooser dialog's first frame, which restarts the app a second later
            pin.setText("4321");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(profiling).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(profiling).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Parent is profile "1003".
        assertEquals("1003", next.getStringExtra("com.cyneria.iq.extra_selected_profile"));
    }

    /** The PIN page's "forgot" link sets a new PIN with the account's password. */
    @Test
    public void aForgottenPinIsSetAgainWithTheAccountPassword() throws Exception {
        ProfilingActivity profiling = openParentsPinPage();
        // The forgot link swaps in ProfilePinCodeFragment, where pinInput takes the new PIN and
        // pinConfirmInput the account's password, demo123.
        profiling.findViewById(R.id.forgotPassword).performClick();
        idle(50);
        FragmentManager pages = profiling.getSupportFragmentManager();
        assertTrue(pages.findFragmentById(R.id.profilingFrame) instanceof ProfilePinCodeFragment);
        ((EditText) profiling.findViewById(R.id.pinInput)).setText("2468");
        ((EditText) profiling.findViewById(R.id.pinConfirmInput)).setText("demo123");
        profiling.findViewById(R.id.saveButton).performClick();
        // a saved PIN closes the page; a refused one keeps it
        assertTrue(waitFor(() -> !(pages.findFragmentById(R.id.profilingFrame) instanceof ProfilePinCodeFragment)));
        // nor is the PIN page under it left, which holds the old PIN: back on the tab, Parent takes the new PIN only
        assertTrue(profiling.isFinishing());
        // After the save, the whole ProfilingActivity must be finishing, not just the PIN
        // fragment. A second openParentsPinPage builds a new page, where the old PIN 4321 leaves
        // the field empty and the new one 2468 brings up the chooser dialog tagged with its simple
        // class name.
        ProfilingActivity again = openParentsPinPage();
        EditText pin = again.findViewById(R.id.pinView);
        pin.setText("4321");
        assertEquals("", pin.getText().toString());
        pin.setText("2468");
        idle(50);
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag(ProfileChooseDialog.class.getSimpleName()));
    }

    @Test
    public void aProfileAddedOnTheProfilesPageIsListedAndItsEditPageDeletesIt() throws Exception {
        logIn("demo@tod.example", "demo123");
        AccountFragment account = openAccount();
        account.requireView().findViewById(R.id.b_profiles).performClick();
        ProfilingActivity profiling = Robolectric.buildActivity(ProfilingActivity.class, nextScreen(account.requireActivity())).setup().get();
        // With three profiles the add tile sits at position 3; tapping it opens
        // ProfileEditFragment in profilingFrame.
        profileGrid(profiling, 3).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.touchArea).performClick();
        idle(50);
        ProfileEditFragment add = (ProfileEditFragment) profiling.getSupportFragmentManager().findFragmentById(R.id.profilingFrame);
        assertTrue(BackendRule.shownOnPhone(add.binding.avatarView));
        add.binding.profileName.setText("Misafir");
        // The avatar page lays out the stand-in's icons, and the one tapped is the profile's
        add.binding.avatarView.performClick();
        // The avatar page replaces the edit page in the same frame, so the edit fragment is still
        // held in add and read again after an icon is picked.
        idle(50);
        ProfileAvatarFragment avatars = (ProfileAvatarFragment) profiling.getSupportFragmentManager().findFragmentById(R.id.profilingFrame);
        RecyclerView icons = avatars.binding.avatarsRecyclerView;
        assertTrue(waitFor(() -> icons.getAdapter().getItemCount() == 5));
        icons.measure(1080, 5000);
        icons.layout(0, 0, 1080, 5000);
        // The path at index 1 is read from the differ's list before the click, so it can be
        // compared with what the edit page stored as avatarPath.
        String icon = avatars.adapter.differ.getCurrentList().get(1);
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(50);
        assertEquals(icon, add.avatarPath);
        add.binding.saveButton.performClick();
        // no profile is current in this session, so the app restarts on the profile page
        profiling = Robolectric.buildActivity(ProfilingActivity.class, nextScreen(profiling)).setup().get();
        // The save restarts on the profile page, as the comment above says, so a new
        // ProfilingActivity is built from the started intent, and its grid now holds four
        // profiles, the new one at position 3.
        RecyclerView grid = profileGrid(profiling, 4);
        assertEquals("Misafir", ((TextView) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.profileNameTextView)).getText().toString());

        // profileManagement switches the grid to edit mode, where each tile's editProfileView
        // opens that profile's edit page with its saved name and icon.
        profiling.findViewById(R.id.profileManagement).performClick();
        idle(50);
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.editProfileView).performClick();
        idle(50);
        ProfileEditFragment edit = (ProfileEditFragment) profiling.getSupportFragmentManager().findFragmentById(R.id.profilingFrame);
        assertEquals("Misafir", edit.binding.profileName.getText().toString());
        assertEquals(icon, edit.avatarPath);
        // The delete is confirmed with the latest alert dialog's positive button, and
        // profileGrid(profiling, 3) then waits for the grid to list three profiles again.
        edit.binding.deleteProfile.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // deleted on the server, the page returns to the grid, which loads the profiles again
        profileGrid(profiling, 3);
    }
}
