package com.cyneria.iq.mobil.provider.view.player.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsTest;
import com.cyneria.tod.mobil.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.backend.BackendRule;
import unnamed.ContentType;
import unnamed.TextHelper;

/** Job 28: a title's play button on its detail page opens the player, which prepares the stand-in's stream. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The login's LOGIN_COMPLETED waits in the app-wide TextHelper; a later test's app starts without it. */
    @After
    public void endTheAppsProcess() {
        TextHelper.instance = null;
    }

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
        Bundle args = new Bundle();
        args.putString("com.cyneria.iq.extra_selected_productid", productId);
        args.putString("com.cyneria.iq.extra_selected_product_categoryid", "Filmler");
        args.putString("com.cyneria.iq.extra_selected_producttype", "1");
        args.putBoolean("com.cyneria.iq.extra_need_pvr", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtras(args);
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        BackendRule.waitFor(() -> button(detail.getWindow().getDecorView(), ContentType.WATCH) != null);
        button(detail.getWindow().getDecorView(), ContentType.WATCH).performClick();
        return BackendRule.nextScreen(detail);
    }

    @Test
    public void playButtonPreparesTheTitlesStream() throws Exception {
        LiveTvChannelsTest.logIn("demo@tod.example", "demo123");
        Intent next = play("5004");
        assertEquals(BasePlayerActivity.class.getName(), next.getComponent().getClassName());
        BasePlayerActivity player = Robolectric.buildActivity(BasePlayerActivity.class, next).setup().get();
        Player exo = null;
        for (int i = 0; i < 400 && (exo == null || exo.getPlaybackState() != Player.STATE_READY); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            exo = player.getPlayerView().getExoPlayer();
            Thread.sleep(20);
        }
        assertNotNull(exo);
        assertEquals(Player.STATE_READY, exo.getPlaybackState());
        assertTrue(exo.getCurrentMediaItem().localConfiguration.uri.toString().startsWith(System.getProperty("tod.backend.url")));
    }
}
