/*
 * Builds a platform ShortcutInfo from its public fields. Context, id, short label and intents are
 * passed straight to the builder. Rank is fixed at 0 and the shortcut is never long-lived.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class ShortcutCompat {
    public Context context;
    public String id;
    public Intent[] intents;
    public CharSequence shortLabel;
    public IconCompat icon;
    public PersistableBundle extras;

    /**
     * Can change the extras field: below API 29 a bundle is created when extras is null, and it
     * keeps the added flag after the call.
     */
    public final ShortcutInfo build() {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(this.context, this.id)
                .setShortLabel(this.shortLabel)
                .setIntents(this.intents);

        if (this.icon != null) {
            Context context = this.context;
            IconCompat iconCompat = this.icon;
            Objects.requireNonNull(iconCompat);
            // Converts the compat icon into a platform icon for this context before handing it to
            // the builder.
            builder.setIcon(IconCompat.a.f(iconCompat, context));
        }

        String longLabel = null;
        if (!TextUtils.isEmpty(longLabel)) {
            builder.setLongLabel(null);
        }

        String disabledMessage = null;
        if (!TextUtils.isEmpty(disabledMessage)) {
            builder.setDisabledMessage(null);
        }

        builder.setRank(0);

        PersistableBundle extras = this.extras;
        if (extras != null) {
            builder.setExtras(extras);
        }

        // API 29 and later have a builder setter for long-lived; older versions record the same
        // false value in extras under "extraLongLived", so extras are set again to include it.
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setLongLived(false);
        } else {
            if (this.extras == null) {
                this.extras = new PersistableBundle();
            }
            ((BaseBundle) this.extras).putBoolean("extraLongLived", false);
            builder.setExtras(this.extras);
        }

        return builder.build();
    }
}
