package com.cyneria.iq.mobil.provider.view.player.base;

import com.cyneria.iq.mobil.ProductDetailActionsTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.inWindow;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.dcdsdk.DcdOutput;
import com.cyneria.dcdsdk.DcdSetTopBox;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.SetTopBoxListPreferencesNew;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import stub.backend.BackendRule;
import unnamed.AppUtils;
import unnamed.ContentType;
import unnamed.ControlItem;

/** The player: a title's play button on its detail page opens it on the stand-in's stream, and its controls. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The button of the given type among the view's descendants, or null. */
    static View button(View view, ContentType type) {
        Object tag = view.getTag(R.string.tag_button_type);
        if (tag != null && ContentType.get(tag.toString()) == type) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the film's detail page as a home row click does and presses its play button; returns the screen it starts. */
    static Intent play(String productId) throws InterruptedException {
        Activity detail = ProductDetailActionsTest.openFilm(productId);
        BackendRule.waitFor(() -> button(detail.getWindow().getDecorView(), ContentType.WATCH) != null);
        button(detail.getWindow().getDecorView(), ContentType.WATCH).performClick();
        return BackendRule.nextScreen(detail);
    }

    /** Logs in as the demo viewer and plays the film (startPlayer). */
    static ActivityController<BasePlayerActivity> playUntilReady(String productId) throws InterruptedException {
        logIn("demo@tod.example", "demo123");
        return startPlayer(productId);
    }

    /** Plays the film from its detail page and runs the player (and its playback looper) until it is ready. */
    static ActivityController<BasePlayerActivity> startPlayer(String productId) throws InterruptedException {
        Intent next = play(productId);
        assertEquals(BasePlayerActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BasePlayerActivity> controller = Robolectric.buildActivity(BasePlayerActivity.class, next).setup();
        BackendRule.playUntil(() -> ready(controller.get().getPlayerView().getExoPlayer()));
        return controller;
    }

    public static boolean ready(Player exo) {
        return exo != null && exo.getPlaybackState() == Player.STATE_READY;
    }

    @Test
    public void playButtonPreparesTheTitlesStream() throws Exception {
        PlayerView view = playUntilReady("5004").get().getPlayerView();
        Player exo = view.getExoPlayer();
        assertTrue(ready(exo));
        assertTrue(shownOnPhone(view.findViewById(R.id.videoSurfaceView)));
        // The controls, shown as a tap on the player shows them: the play control and the options row apart on the phone
        PlayerControlsView controls = view.getPlayerControlsView();
        PlayerControlsView.showControls(controls);
        assertTrue(shownOnPhone(controls.binding.playPauseButton) && shownOnPhone(controls.binding.optionsRecycler));
        assertFalse(Rect.intersects(inWindow(controls.binding.playPauseButton), inWindow(controls.binding.optionsRecycler)));
        assertTrue(exo.getCurrentMediaItem().localConfiguration.uri.toString().startsWith(System.getProperty("tod.backend.url")));
    }

    /** The player checks the entitlement itself: a session ended meanwhile elsewhere (here a logout straight on the server) shows the server's message. */
    @Test
    public void aSessionEndedBeforeThePlayersEntitlementCheckShowsTheServersMessage() throws Exception {
        logIn("demo@tod.example", "demo123");
        Intent next = play("5004");
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tod.backend.url") + "/api/logout").openConnection();
        c.setRequestProperty("SessionKey", AppUtils.getLoginSessionKey(RuntimeEnvironment.getApplication()));
        assertEquals(200, c.getResponseCode());
        Robolectric.buildActivity(BasePlayerActivity.class, next).setup();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && "Lütfen giriş yapın.".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
    }

    /** The player asks the CDN for the title's stream: a film whose stream is not on the CDN shows the server's message. */
    @Test
    public void aFilmWithoutAStreamOnTheCdnShowsTheServersMessage() throws Exception {
        logIn("demo@tod.example", "demo123");
        Robolectric.buildActivity(BasePlayerActivity.class, play("5005")).setup();
        // The message, then the viewer's analytics id in brackets
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString().startsWith("İçeriğin yayını şu an alınamıyor.")));
    }

    /** A satellite user's device not verified yet: the CDN refuses the stream, the player closes and then asks to verify the device. */
    @Test
    public void anUnverifiedDeviceClosesThePlayerAndAsksToVerifyIt() throws Exception {
        logIn("dish@tod.example", "dish123");
        ActivityController<ProductDetailActivity> detail = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActionsTest.filmIntent("5004")).setup();
        waitFor(() -> button(detail.get().getWindow().getDecorView(), ContentType.WATCH) != null);
        button(detail.get().getWindow().getDecorView(), ContentType.WATCH).performClick();
        Intent next = BackendRule.nextScreen(detail.get());
        detail.pause();
        ActivityController<BasePlayerActivity> player = Robolectric.buildActivity(BasePlayerActivity.class, next).setup();
        assertTrue(waitFor(player.get()::isFinishing));
        // As Android does: the detail page comes back before the closed player is destroyed
        player.pause();
        detail.resume();
        player.stop().destroy();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.validate_message);
        assertEquals("İzlemek için bu cihazı doğrulamanız gerekiyor.", message.getText().toString());
    }

    /** The user's package ends between the film's page and the player: the CDN answers with the offers, which the player's dialog opens. */
    @Test
    public void aPackageEndedBeforeThePlayersCdnCallOffersItsPackages() throws Exception {
        logIn("demo@tod.example", "demo123");
        Intent next = play("5004");
        backend.endPackage("demo", "ENTERTAINMENT");
        BasePlayerActivity player = Robolectric.buildActivity(BasePlayerActivity.class, next).setup().get();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && player.getString(R.string.unsubcribe_channel)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent offers = BackendRule.nextScreen(player);
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("ENTERTAINMENT", offers.getStringExtra("TAG_OTT_PACKAGES_CATALOG_NAME"));
    }

    /** Leaving the playing player puts it in picture-in-picture, whose pause action pauses it. */
    @Test
    public void leavingThePlayerGoesPictureInPictureWithAPauseAction() throws Exception {
        ActivityController<BasePlayerActivity> controller = playUntilReady("5004");
        BasePlayerActivity player = controller.get();
        assertEquals(PlayerView.PlayerState.Playing, player.getPlayerView().getState());
        shadowOf(player.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        controller.userLeaving();
        assertTrue(player.isInPictureInPictureMode());
        // The system reports the mode change; the window's action then sends the pause control.
        player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration());
        player.sendBroadcast(new Intent("ACTION_MEDIA_CONTROL").putExtra("EXTRA_CONTROL_TYPE", "CONTROL_TYPE_PAUSE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayerView().getExoPlayer().getPlayWhenReady());
    }

    /**
     * The same user logging in on another device ends this session. The player's next heartbeat
     * (every heartbeatFrekans seconds of playback) asks the multi-login check, stops, logs out and shows the
     * server's message, whose OK restarts the app at Splash.
     */
    @Test
    public void aLoginOnAnotherDeviceStopsThePlayerAtItsHeartbeat() throws Exception {
        backend.site("{\"heartbeatFrekans\": 2}");
        logIn("demo@tod.example", "demo123");
        // The start's init2 hands the player its heartbeat
        BackendRule.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BasePlayerActivity player = startPlayer("5004").get();
        backend.logInElsewhere("demo@tod.example");

        BackendRule.playUntil(() -> ShadowDialog.getLatestDialog() != null && !AppUtils.isLoggedIn(player));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Hesabınıza başka bir cihazdan giriş yapıldı."));
        assertEquals(0, player.getPlayerView().getExoPlayer().getMediaItemCount());
        assertFalse(AppUtils.isLoggedIn(player));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SplashActivity.class.getName(), BackendRule.nextScreen(player).getComponent().getClassName());
    }

    /** With a box paired, a satellite user's player offers to send the film to the box, and the box plays it; stopped, it can be sent again. */
    @Test
    public void castOptionSendsTheFilmToThePairedBox() throws Exception {
        logIn("uydu@tod.example", "uydu123");
        SetTopBoxListPreferencesNew boxes = Robolectric.buildActivity(SetTopBoxListPreferencesNew.class).setup().get();
        waitFor(() -> boxes.nonPairedList.getAdapter() != null && boxes.nonPairedList.getAdapter().getCount() > 0);
        boxes.nonPairedList.performItemClick(null, 0, 0);
        waitFor(() -> GlobalState.getInstance().setTopBox != null && GlobalState.getInstance().setTopBox.IsPaired());
        BackendRule.nextScreen(boxes); // the remote controller's intro, which a found box opens

        PlayerControlsView controls = startPlayer("5004").get().getPlayerView().getPlayerControlsView();
        RecyclerView options = controls.binding.optionsRecycler;
        int cast = -1;
        for (int i = 0; i < controls.options.size(); i++) {
            cast = ((ControlItem) controls.options.get(i)).id == 109 ? i : cast;
        }
        options.findViewHolderForAdapterPosition(cast).itemView.performClick();
        View sendTv = controls.binding.optionFrame.findViewById(R.id.imgSendTV);
        assertTrue(shownOnPhone(sendTv));
        sendTv.performClick();

        DcdSetTopBox stb = GlobalState.getInstance().setTopBox.getSetTopBoxProperties();
        DcdOutput[] output = new DcdOutput[1];
        waitFor(() -> {
            stb.ottStatus((result, error) -> output[0] = (DcdOutput) result);
            return output[0] != null && "A5004-1".equals(output[0].getAssetID());
        });
        assertEquals("5004", output[0].getContentID());
        assertEquals(DcdOutput.DcdContentType.OTT, output[0].getContentType());
        assertEquals(DcdOutput.DcdOutputStatus.Playing, output[0].getStatus());

        // The next tap stops the box, and the one after sends the film again
        for (DcdOutput.DcdOutputStatus next : new DcdOutput.DcdOutputStatus[] {DcdOutput.DcdOutputStatus.Idle, DcdOutput.DcdOutputStatus.Playing}) {
            sendTv.performClick();
            waitFor(() -> {
                stb.ottStatus((result, error) -> output[0] = (DcdOutput) result);
                return output[0].getStatus() == next;
            });
            assertEquals(next, output[0].getStatus());
        }
    }
}
