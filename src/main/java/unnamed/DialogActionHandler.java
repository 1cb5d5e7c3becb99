/*
 * Serves as one click handler for several dialogs, choosing its action by kind and casting target
 * and payload to the types that kind expects. Kind 0 closes an SMS verification screen and logs
 * the click. Kind 1 launches Google sign-in and finishes the calling activity. Kind 2 publishes a
 * dynamic launcher shortcut for the tapped link type, and any other kind sets a stop reason on a
 * download. All fields are fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.LinkActivity;
import com.cyneria.tod.mobil.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.List;
import java.util.Objects;

public final class DialogActionHandler implements DialogInterface.OnClickListener {
    /**
     * Values 0, 1 and 2 each select their own branch; every other value, negative ones included,
     * falls to the download branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The types of target and payload must match kind, or onClick throws ClassCastException.
     */
    public DialogActionHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                SmsVerificationActivity smsActivity = (SmsVerificationActivity) this.target;
                String message = (String) this.payload;
                int ignoredValue = SmsVerificationActivity.defaultValue;
                Objects.requireNonNull(smsActivity);
                // The dialog is dismissed before the activity finishes, and the click is logged
                // last with the message and the close-button label.
                dialogInterface.dismiss();
                smsActivity.finish();
                AnalyticsTracker.trackDialogClick(smsActivity, "Info", message, smsActivity.getString(R.string.btn_close));
                return;
            case 1:
                GooglePlayBillingManager billingManager = (GooglePlayBillingManager) this.target;
                Activity activity = (Activity) this.payload;
                List<String> productIds = GooglePlayBillingManager.catalogSkuNames;
                Objects.requireNonNull(billingManager);
                dialogInterface.dismiss();
                // The sign-in options ask for the email address, and the client is built from the
                // billing manager's context. The intent is started from the payload activity,
                // which then finishes.
                GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                activity.startActivity(GoogleSignIn.getClient(billingManager.context, googleSignInOptions).getSignInIntent());
                activity.finish();
                return;
            // Kind 2: target is a LinkType array and payload a Context; which is the tapped index and
            // must lie within the array.
            case 2:
                LinkType[] linkArr = (LinkType[]) this.target;
                Context context = (Context) this.payload;
                LinkType linkType = linkArr[which];
                String name = linkType.name();
                int ignoredLinkValue = LinkActivity.DEFAULT_VALUE;
                String name2 = linkType.name();
                // The enum name becomes the paramName query parameter of the intent's data URI.
                Uri linkUri = new Uri.Builder().scheme("state").authority("links.example").appendQueryParameter("paramName", name2).build();
                Intent intent = new Intent(context, LinkActivity.class);
                intent.setAction("android.intent.action.VIEW");
                intent.setData(linkUri);
                // The shortcut opens a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Objects.requireNonNull(context);
                // The shortcut icon is the app's launcher mipmap.
                IconCompat icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.mipmap.ic_launcher);
                // The enum name serves as both shortcut id and label; build() checks that the
                // label is not empty and that there is an intent before the shortcut is handed on.
                ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, name)
                        .setIntents(new Intent[]{intent})
                        .setIcon(icon)
                        .setShortLabel(name)
                        .build();
                // The same enum name always gives the same shortcut id, so repeated taps on one
                // link type update that shortcut instead of adding another.
                ShortcutManagerCompat.pushDynamicShortcut(context, shortcut);
                return;
            default:
                DownloadsViewModel viewModel = (DownloadsViewModel) this.target;
                DownloadItem2 downloadItem = (DownloadItem2) this.payload;
                Objects.requireNonNull(viewModel);
                dialogInterface.dismiss();
                // Any kind outside 0 to 2 lands here, so target must be a DownloadsViewModel and
                // payload a DownloadItem2; the item's id receives stop reason 2.
                viewModel.downloadManager.setStopReason(downloadItem.getId(), 2);
                return;
        }
    }
}
