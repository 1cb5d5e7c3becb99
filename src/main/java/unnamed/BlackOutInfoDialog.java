/*
 * Shows an info dialog with a message taken from its arguments, plus a close-dialog button and a
 * close-watch button whose click handling lives in separate listener objects. Each show and each
 * dismissal reports a playback event to the video analytics reporter. Unless forMatchBeginning is
 * set when onCreate runs, the dialog subscribes to Assertions events on the shared RxBus and
 * disposes that subscription in onDestroy. All argument values except the message go into static
 * fields, so every instance sees the values of the dialog whose view was created last.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import io.reactivex.internal.observers.LambdaObserver;

import com.cyneria.tod.mobil.R;

public class BlackOutInfoDialog extends BaseDialogFragment {
    /**
     * Kept so onDestroy can dispose the bus subscription; null when no subscription is active.
     */
    public LambdaObserver subscription;
    public DismissListener dismissListener;
    public boolean forMatchBeginning;

    public Activity activity;

    /**
     * These fields are static, so each dialog's onViewCreated overwrites the values that every
     * other instance and any outside reader sees.
     */
    public static String referringPage;
    public static String channelName;
    public static String channelId;
    public static String programName;
    public static String channelCategoryName;
    public static String usageSpecId;
    public static String eventId;
    public static String leagueName;
    public String message;

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // forMatchBeginning is loaded from the arguments only later, in onViewCreated. This check
        // therefore sees only a value assigned to the field before the fragment is created.
        if (!forMatchBeginning) {
            subscription = (LambdaObserver) RxBus.getInstance().toObservable(Assertions.class).subscribe(new CallbackDispatcher3(this, 9));
        }
    }

    @Override
    public final void onDestroy() {
        if (subscription != null) {
            // Disposing stops bus events from reaching a destroyed dialog. Clearing the field
            // means a repeated onDestroy finds nothing to dispose.
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Key events on the dialog go to DialogBackKeyListener, which is given this fragment.
        dialog.setOnKeyListener(new DialogBackKeyListener(this));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_black_out_info, container, false);
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {

        // Every dismissal, whatever caused it, reports the dismissed event before the base class
        // handles the dismiss.
        String event2 = AnalyticsEvent2.BLACKOUT_DIALOG_DISMISSED;
        VideoAnalyticsReporter.getInstance().reportPlaybackEvent(event2);
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, message stays null and the static fields keep the values left by an
        // earlier dialog.
        if(getArguments() != null) {
            message = getArguments().getString("ARG_MESSAGE");
            channelName = getArguments().getString("ARG_CHANNEL_NAME");
            channelId = getArguments().getString("ARG_CHANNEL_ID");
            programName = getArguments().getString("ARG_PROGRAM_NAME");
            usageSpecId = getArguments().getString("ARG_USAGE_SPEC_ID");
            eventId = getArguments().getString("ARG_EVENT_ID");
            leagueName = getArguments().getString("ARG_LEAGUE_NAME");
            referringPage = getArguments().getString("ARG_REFERRING_PAGE");
            channelCategoryName = getArguments().getString("ARG_CHANNEL_CATEGORY_NAME");
            // The caller must write this key with exactly the same spelling, or the flag reads as
            // false.
            forMatchBeginning = getArguments().getBoolean("ARG_FOR_MATCH_BEGINNG");
        }

        ImageButton btnCloseDialog = view.findViewById(R.id.ib_close_dialog);
        Button btnCloseWatch = view.findViewById(R.id.btn_close_watch);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        btnCloseWatch.setOnClickListener(new ClickDispatcher(this, 2));
        btnCloseDialog.setOnClickListener(new ViewClickListener2(this, 0));
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // The shown event is reported on every show call, before super.show adds the fragment.
        String event2 = AnalyticsEvent2.BLACKOUT_DIALOG_SHOWN;
        VideoAnalyticsReporter.getInstance().reportPlaybackEvent(event2);
        super.show(manager, tag);
    }

    public interface DismissListener {
        void onDismissed(BlackOutInfoDialog dialog);
    }
}
