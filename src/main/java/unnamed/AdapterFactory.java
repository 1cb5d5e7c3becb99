package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Builds the pager adapter for a RichPlayerView2. It returns null when the context is not an
 * AppCompatActivity, because the adapter is created from that activity's support fragment
 * manager.
 */
public final class AdapterFactory extends Lambda implements Function0 {
    public final Context context;
    public final RichPlayerView2 view;

    @Override
    public final Object invoke() {
        Context context = this.context;

        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        FragmentManager supportFragmentManager = null;

        if (activity != null) {
            supportFragmentManager = activity.getSupportFragmentManager();
        }

        TabsPagerAdapter rpa = null;

        if (supportFragmentManager != null) {
            RichPlayerView2 richPlayerView = this.view;
            rpa = new TabsPagerAdapter(supportFragmentManager, richPlayerView);
        }

        return rpa;
    }

    public AdapterFactory(Context context, RichPlayerView2 view) {
        super(0);
        this.context = context;
        this.view = view;
    }

}
