package unnamed;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

/**
 * ActionBar'ın up göstergesini değiştirmek için gerekli metotları yansıma ile bulan,
 * bulunamazsa göstergeyi gösteren ImageView'i görünüm hiyerarşisinde arayan sınıf.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class ActionBarUpIndicator {
    /**
     * Attribute array used to read the theme's home-as-up drawable.
     */
    public static final int[] HOME_AS_UP_ATTRS = new int[] { android.R.attr.homeAsUpIndicator };

    public Method setHomeAsUpIndicatorMethod;
    public Method setHomeActionContentDescriptionMethod;

    // Up ikonunu göstermek için kullanılacak ImageView nesnesi
    public ImageView upIndicatorView;

    public ActionBarUpIndicator(final Activity activity) {
        // setHomeAsUpIndicator methodunu yakalamaya çalış
        try {
            // Both lookups must succeed. If the second one throws, the first field stays set and
            // the view search below still runs.
            setHomeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod(
                    "setHomeAsUpIndicator", Drawable.class);
            setHomeActionContentDescriptionMethod = ActionBar.class.getDeclaredMethod(
                    "setHomeActionContentDescription", int.class);
            return;

        } catch (final Throwable t) {
            // Metotlar bulunamadı, görünüm hiyerarşisinde aramaya devam et
        }

        // setHomeAsUpIndicator yok; home görünümünü bul
        final View home = activity.findViewById(android.R.id.home);

        if (home == null) {
            return;
        }

        // Home görünümünün ebeveyninde tam iki çocuk yoksa hiyerarşi bilinmiyor
        ViewGroup homeParent = (ViewGroup) home.getParent();
        final int upChildCount = homeParent.getChildCount();

        // Any layout other than exactly two children is not recognised, and no view is kept.
        if (upChildCount != 2) {
            // Dur
            return;
        }

        // Home olmayan çocuk up göstergesidir
        final View first = homeParent.getChildAt(0);
        final View second = homeParent.getChildAt(1);
        // The child that is not home is taken as the up indicator. It is kept only if it is an
        // ImageView.
        final View up = (first.getId() == android.R.id.home) ? second : first;

        if (up instanceof ImageView) {
            // Ok olarak bulundu, kaydet:
            upIndicatorView = (ImageView) up;
        }
    }
}
