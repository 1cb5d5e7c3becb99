/*
 * Inflates the home screen's layout on its own, without starting HomeActivity, through a
 * ContextThemeWrapper on AppTheme, and checks that each view id resolves to the widget class
 * expected for it. It also checks the bottom navigation's menu: its size, one item's presence and
 * another's title. The plain Application set by @Config keeps the app's own application class from
 * running.
 */
package com.cyneria.tod.mobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home screen's layout, inflated from the resource APK through the generated R with the app
 * theme, holds the views HomeActivity looks up, of the types it casts them to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeLayoutTest {

    @Test
    public void homeLayoutHoldsTheViewsHomeActivityLooksUp() {
        // The wrapper supplies AppTheme's attributes, which the appcompat and material widgets in
        // this layout read at inflation; the bare application context would not carry them.
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A null parent is enough here: the root's layout params go unused, since views are only
        // looked up.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_home, null);

        // instanceof is false for null, so each of these checks also fails when the id is missing
        // from the layout.
        assertTrue(root.findViewById(R.id.dl_main) instanceof DrawerLayout);
        assertTrue(root.findViewById(R.id.mainConstraintLayout) instanceof ConstraintLayout);
        assertTrue(root.findViewById(R.id.fl_main) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.fl_remote_controller) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.rl_chat) instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.profileCardView) instanceof CardView);
        assertTrue(root.findViewById(R.id.profileImageView) instanceof ImageView);
        assertTrue(root.findViewById(R.id.profileNameTextView) instanceof TextView);

        BottomNavigationView navigation = root.findViewById(R.id.bnv_main);
        // The menu must have exactly four items.
        assertEquals(4, navigation.getMenu().size());
        assertNotNull(navigation.getMenu().findItem(R.id.navigation_list));
        // The title is compared with the string resource, not with literal text, so the check
        // holds for any translation; String.valueOf turns the CharSequence title into a String.
        assertEquals(context.getString(R.string.text_my_account),
                String.valueOf(navigation.getMenu().findItem(R.id.navigation_account).getTitle()));
    }
}
