/*
 * Base activity that pairs its content with a sliding side menu held by a SlidingMenuHelper.
 * onCreate inflates the menu and publishes it in SlidingMenuHolder. The content and behind-view
 * setters record their views on the helper, findViewById also searches the menu, and a back key-up
 * closes an open menu. Post-create and state saving are passed to the helper. Every override that
 * touches the helper needs onCreate to have run.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyneria.iq.mobil.SlidingMenuHolder;
import com.cyneria.tod.mobil.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;

public class SlidingMenuActivity extends AppCompatActivity {
    public SlidingMenuHelper slidingMenuHelper;

    @Override
    public final <T extends View> T findViewById(int id) {
        // Ids missing from the content view are looked up in the menu tree; the cast to T is
        // unchecked, so a wrong type fails at the caller.
        View v = super.findViewById(id);
        if (v != null) {
            return (T) v;
        } else {
            if (this.slidingMenuHelper.menu != null) {
                v = this.slidingMenuHelper.menu.findViewById(id);
                if (v != null) {
                    return (T) v;
                }
            }

            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.slidingMenuHelper = new SlidingMenuHelper(this);
        // The menu is inflated with no parent, so it is not placed in the window here.
        this.slidingMenuHelper.menu = (SlidingMenu) LayoutInflater.from(this).inflate(R.layout.slidingmenumain, (ViewGroup) null);
        // The static holder keeps the menu of the most recently created activity.
        SlidingMenuHolder.slidingMenu = this.slidingMenuHelper.menu;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        SlidingMenuHelper helper = this.slidingMenuHelper;
        Objects.requireNonNull(helper);
        boolean handled;
        SlidingMenu menu;
        // When the menu shows, back is consumed after menu.showContent(true) and does not reach the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && helper.menu.isMenuShowing()) {
            menu = helper.menu;
            handled = true;
            menu.showContent(true);
        } else {
            handled = false;
        }

        if (handled) {
            return handled;
        } else {
            // Other keys, and back while the menu is hidden, get the default handling.
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.slidingMenuHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.slidingMenuHelper.saveState(outState);
    }

    public void setBehindContentView(View view) {
        new ViewGroup.LayoutParams(-1, -1);
        SlidingMenuHelper helper = this.slidingMenuHelper;
        helper.behindView = view;
        helper.menu.setMenu(view);
    }

    @Override
    public final void setContentView(int id) {
        this.setContentView(this.getLayoutInflater().inflate(id, (ViewGroup) null));
    }

    @Override
    public void setContentView(View v) {
        // -1 is MATCH_PARENT for both sides; both shorter overloads end in the three-argument
        // version, which records the view on the helper.
        this.setContentView(v, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public final void setContentView(View v, ViewGroup.LayoutParams param) {
        super.setContentView(v, param);
        this.slidingMenuHelper.contentView = v;
    }

    public final void inflateBehindMenu(int id) {
        setBehindContentView(this.getLayoutInflater().inflate(id, (ViewGroup) null));
    }
}
