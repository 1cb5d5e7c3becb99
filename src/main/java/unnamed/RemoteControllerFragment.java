/*
 * Shows a set-top-box remote control screen. onCreateView inflates the layout, looks up each key
 * view and attaches listeners to it. onResume picks the first paired box from the cached list;
 * when none is paired, it broadcasts a disconnect and may start a new search. Keys reach the box
 * through two runnables that read the shared remoteKeyCode and setTopBox fields. sendKeyClick
 * fires one click at once, while handleKeyTouch drives a hold-to-repeat loop whose state lives in
 * handler and pressState. onCreateView must run before either path, since it fills context,
 * vibrator and the cached box list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdController;
import com.cyneria.dcdsdk.DcdError;
import com.cyneria.dcdsdk.DcdSetTopBox;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RemoteControllerFragment extends Fragment {

    /**
     * Equals the value pressState holds while a key is held down. The field itself starts at 1,
     * the released state.
     */
    public static final int DEFAULT_PRESS_STATE =
        0;
    public ViewGroup controlsFrame;
    public ImageView volumeUpButton;
    public ImageView volumeDownButton;
    public ImageView remoteRightButton;
    public ImageView remoteLeftButton;
    public ImageView remoteOkButton;
    public ImageView remoteUpButton;
    public ImageView remoteDownButton;
    public ImageView powerButton;
    public ImageView settingsButton;
    public TextViewRoboto guideButton;
    public TextViewRoboto allChannelsButton;
    public TextViewRoboto menuButton;
    public ImageView infoButton;
    public TextViewRoboto exitButton;
    public ImageView channelUpButton;
    public ImageView channelDownButton;
    public ImageView muteButton;
    public ImageView playPauseButton;
    public ImageView stopButton;
    public ImageView recordButton;
    public ImageView forwardButton;
    public ImageView backwardButton;
    public ImageView playButton;
    public ImageView redButton;
    public ImageView greenButton;
    public ImageView yellowButton;
    public ImageView blueButton;
    public ImageView keyOneButton;
    public ImageView keyTwoButton;
    public ImageView keyThreeButton;
    public ImageView keyFourButton;
    public ImageView keyFiveButton;
    public ImageView keySixButton;
    public ImageView keySevenButton;
    public ImageView keyEightButton;
    public ImageView keyNineButton;
    public ImageView keyZeroButton;
    public View rootView;
    public ImageView portalButton;

    /**
     * Non-null only between a touch-down and its release or cancel in handleKeyTouch. Each press
     * gets a new Handler, which lets a repeat callback tell whether the press that scheduled it is
     * still the current one.
     */
    public Handler handler;
    /**
     * Read by both runnables and written by whichever of sendKeyClick or handleKeyTouch ran last.
     * A click during a hold therefore also changes what the repeat loop sends.
     */
    public DcdSetTopBox.DcdRemoteKeyCode remoteKeyCode;
    // 0 while a key is held down, 1 after release, 3 after cancel
    public int pressState = 1;

    /**
     * Filled from DataCacheManager in onCreateView and scanned in onResume, so onResume relies on
     * onCreateView having run first.
     */
    public List<SetTopBoxObject> setTopBoxes;

    public Context context;

    public Vibrator vibrator;
    public LinearLayout allChannelsLayout;
    /**
     * The first paired box found in onResume. While it is null, both runnables return without
     * sending.
     */
    public DcdSetTopBox setTopBox;

    @Override
    @SuppressLint("NewApi")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the vibrator lookup, the disconnect broadcast and the SDK context assigned in
        // onResume.
        context = inflater.getContext();

        this.rootView = inflater.inflate(R.layout.fragment_remote_controller_red, container, false);

        Drawable baseOfControlsDrawable = getResources().getDrawable(R.drawable.shape_remote_controller_base_of_controls_half_rectangle_red_background);

        // The status-bar spacing is set up only when the host is an ImmersiveActivity. Otherwise
        // both placeholder views keep the sizes from the layout.
        if (getActivity() instanceof ImmersiveActivity) {
            Objects.requireNonNull((ImmersiveActivity) getActivity());
            View translucentStatusBar = rootView.findViewById(R.id.v_for_translucent_status_bar);
            View statusBar = rootView.findViewById(R.id.s_for_status_bar);
            int statusBarHeight = AppUtils.getStatusBarHeight(requireContext());

            statusBar.setMinimumHeight(statusBarHeight);

            //StatusBar yüksekliği ayarlandı, görünür yapıldı.
            statusBar.setVisibility(View.VISIBLE);

            //Statubar alanı yüksekliği de ayarlandı.
            ViewGroup.LayoutParams layoutParams = translucentStatusBar.getLayoutParams();
            // Changing the params object alone does not re-measure the view; requestLayout makes
            // the new height take effect.
            layoutParams.height = statusBarHeight;
            translucentStatusBar.requestLayout();

            //Fragement içindeki tüm alanın ScrollChange'ini kontrol eden view'e ScrollDetector eklentisi yapıldı.
            ScrollView parentScrollViewOfRemoteControllerFragment = (ScrollView) rootView.findViewById(R.id.parentRemoteController);
            parentScrollViewOfRemoteControllerFragment.setOnScrollChangeListener(
                new StatusBarScrollListener(
                    statusBarHeight,
                    translucentStatusBar
                )
            );
        }

        // Each id must exist in fragment_remote_controller_red. Every field looked up here is used
        // below, and findViewById returns null for a missing view, so a missing id leads to a
        // NullPointerException.
        this.controlsFrame = (ViewGroup) this.rootView.findViewById(R.id.frameLytControls);
        this.volumeUpButton = this.rootView.findViewById(R.id.btnVolumeUp);
        this.volumeDownButton = this.rootView.findViewById(R.id.btnVolumeDown);
        this.remoteRightButton = this.rootView.findViewById(R.id.btnRemoteControllerRight);
        this.remoteLeftButton = this.rootView.findViewById(R.id.btnRemoteControllerLeft);
        this.remoteOkButton = this.rootView.findViewById(R.id.btnRemoteControllerOK);
        this.remoteUpButton = this.rootView.findViewById(R.id.btnRemoteControllerUp);
        this.remoteDownButton = this.rootView.findViewById(R.id.btnRemoteControllerDown);
        this.portalButton = this.rootView.findViewById(R.id.btnPortal);
        this.powerButton = this.rootView.findViewById(R.id.btnPowerOnOff);
        this.guideButton = (TextViewRoboto) this.rootView.findViewById(R.id.btnGuide);
        this.menuButton = (TextViewRoboto) this.rootView.findViewById(R.id.btnMenu);
        this.allChannelsButton = (TextViewRoboto) this.rootView.findViewById(R.id.btnAllChannels);
        this.infoButton = this.rootView.findViewById(R.id.btnInfo);
        this.exitButton = (TextViewRoboto) this.rootView.findViewById(R.id.btnExit);
        this.channelUpButton = this.rootView.findViewById(R.id.btnChannelUp);
        this.channelDownButton = this.rootView.findViewById(R.id.btnChannelDown);
        this.muteButton = this.rootView.findViewById(R.id.btnRemoteControllerMute);
        this.playPauseButton = this.rootView.findViewById(R.id.btnRemoteControllerPP);
        this.stopButton = this.rootView.findViewById(R.id.btnRemoteControllerStop);
        this.recordButton = this.rootView.findViewById(R.id.btnRemoteControllerRecord);
        this.forwardButton = this.rootView.findViewById(R.id.btnRemoteControllerForward);
        this.backwardButton = this.rootView.findViewById(R.id.btnRemoteControllerBackward);
        this.playButton = this.rootView.findViewById(R.id.btnRemoteControllerPlay);
        this.redButton = this.rootView.findViewById(R.id.btnRemoteControllerRed);
        this.greenButton = this.rootView.findViewById(R.id.btnRemoteControllerGreen);
        this.yellowButton = this.rootView.findViewById(R.id.btnRemoteControllerYellow);
        this.blueButton = this.rootView.findViewById(R.id.btnRemoteControllerBlue);
        this.keyOneButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyOne);
        this.keyTwoButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyTwo);
        this.keyThreeButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyThree);
        this.keyFourButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyFour);
        this.keyFiveButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyFive);
        this.keySixButton = this.rootView.findViewById(R.id.btnRemoteControllerKeySix);
        this.keySevenButton = this.rootView.findViewById(R.id.btnRemoteControllerKeySeven);
        this.keyEightButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyEight);
        this.keyNineButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyNine);
        this.keyZeroButton = this.rootView.findViewById(R.id.btnRemoteControllerKeyZero);
        this.settingsButton = this.rootView.findViewById(R.id.btnSettings);

        TextViewRoboto remoteControllerTitleTextView = (TextViewRoboto)rootView.findViewById(R.id.txtControllerName);
        remoteControllerTitleTextView.setText(GlobalState.getInstance().setTopBoxName);

        // Drawable levels run from 0 to 10000, so 5000 is the midpoint. How the level changes the
        // drawing depends on the drawable type in the resource.
        baseOfControlsDrawable.setLevel(5000);
        this.allChannelsLayout = rootView.findViewById(R.id.lnrAllchannels);

        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        Gson gson = AppUtils.gson;

        this.controlsFrame.setBackground(baseOfControlsDrawable);
        // This is the cached list that onResume later scans for a paired box.
        this.setTopBoxes = DataCacheManager.getInstance().getSetTopBoxes();

        // Volume up and down, the up and left arrows, and both channel keys take a touch listener
        // beside the click. The channel keys also take a long-click listener. So does every other
        // key except settings and all-channels, which take a click listener only.
        this.volumeUpButton.setOnClickListener(new VolumeUpClickListener(this));
        this.volumeUpButton.setOnTouchListener(new OnTouchForwarder(this));

        this.volumeDownButton.setOnClickListener(new VolumeDownClickListener(this));
        this.volumeDownButton.setOnTouchListener(new VolumeDownTouchListener(this));

        this.remoteUpButton.setOnClickListener(new RemoteUpClickListener(this));
        this.remoteUpButton.setOnTouchListener(new RemoteUpTouchListener(this));

        this.remoteOkButton.setOnClickListener(new OkClickListener(this));
        this.remoteOkButton.setOnLongClickListener(new OkLongClickListener(this));

        this.remoteLeftButton.setOnClickListener(new LeftClickListener(this));
        this.remoteLeftButton.setOnTouchListener(new LeftTouchListener(this));

        this.remoteRightButton.setOnClickListener(new RightClickListener(this));
        this.remoteRightButton.setOnLongClickListener(new RemoteLongClickListener2(this));

        this.remoteDownButton.setOnClickListener(new RemoteKeyClickListener3(this));
        this.remoteDownButton.setOnLongClickListener(new DownLongClickListener(this));

        this.portalButton.setOnClickListener(new PortalClickListener(this));
        this.portalButton.setOnLongClickListener(new IqLongClickListener(this));

        this.powerButton.setOnClickListener(new PowerClickListener(this));
        this.powerButton.setOnLongClickListener(new PowerLongClickListener(this));

        this.guideButton.setOnClickListener(new GuideClickListener(this));
        this.guideButton.setOnLongClickListener(new GuideLongClickListener(this));

        this.menuButton.setOnClickListener(new OptsClickListener(this));
        this.menuButton.setOnLongClickListener(new OptionsLongClickListener(this));

        this.infoButton.setOnClickListener(new InfoKeyClickListener(this));
        this.infoButton.setOnLongClickListener(new InfoLongClickListener(this));

        this.exitButton.setOnClickListener(new ExitClickListener(this));
        this.exitButton.setOnLongClickListener(new ExitLongClickListener(this));

        this.channelUpButton.setOnClickListener(new ChannelUpClickListener(this));
        this.channelUpButton.setOnTouchListener(new ChannelUpTouchListener(this));
        this.channelUpButton.setOnLongClickListener(new ChannelUpLongClickListener(this));

        this.channelDownButton.setOnClickListener(new RemoteKeyClickListener5(this));
        this.channelDownButton.setOnTouchListener(new ProgramDownTouchListener(this));
        this.channelDownButton.setOnLongClickListener(new ChannelDownLongClickListener(this));

        this.muteButton.setOnClickListener(new MuteClickListener(this));
        this.muteButton.setOnLongClickListener(new MuteLongClickListener(this));

        this.stopButton.setOnClickListener(new StopClickListener(this));
        this.stopButton.setOnLongClickListener(new StopRemoteLongClickListener(this));

        this.recordButton.setOnClickListener(new RecordButtonListener(this));
        this.recordButton.setOnLongClickListener(new RecordLongClickListener(this));

        this.playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        this.playPauseButton.setOnLongClickListener(new PlayPauseLongClickListener(this));

        this.backwardButton.setOnClickListener(new RewindClickListener(this));
        this.backwardButton.setOnLongClickListener(new RewindLongClickListener(this));

        this.forwardButton.setOnClickListener(new FastForwardClickListener(this));
        this.forwardButton.setOnLongClickListener(new RemoteLongClickListener(this));

        // Play gets new instances of the same listener classes as play/pause.
        this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        this.playButton.setOnLongClickListener(new PlayPauseLongClickListener(this));

        this.redButton.setOnClickListener(new RedKeyClickListener(this));
        this.redButton.setOnLongClickListener(new RedLongClickListener(this));

        this.greenButton.setOnClickListener(new GreenKeyClickListener(this));
        this.greenButton.setOnLongClickListener(new GreenKeyLongClickListener(this));

        this.yellowButton.setOnClickListener(new YellowKeyClickListener(this));
        this.yellowButton.setOnLongClickListener(new YellowLongClickListener(this));

        this.blueButton.setOnClickListener(new BlueKeyClickListener(this));
        this.blueButton.setOnLongClickListener(new BlueLongClickListener(this));

        this.keyOneButton.setOnClickListener(new KeyOneClickListener(this));
        this.keyOneButton.setOnLongClickListener(new KeyOneLongClickListener(this));

        this.keyTwoButton.setOnClickListener(new KeyTwoClickListener(this));
        this.keyTwoButton.setOnLongClickListener(new KeyTwoLongClickListener(this));

        this.keyThreeButton.setOnClickListener(new RemoteKeyClickListener(this));
        this.keyThreeButton.setOnLongClickListener(new ThreeKeyLongClickListener(this));

        this.keyFourButton.setOnClickListener(new RemoteKeyClickListener2(this));
        this.keyFourButton.setOnLongClickListener(new RemoteLongClickListener3(this));

        this.keyFiveButton.setOnClickListener(new KeyFiveClickListener(this));
        this.keyFiveButton.setOnLongClickListener(new FiveLongClickListener(this));

        this.keySixButton.setOnClickListener(new RemoteSixKeyClickListener(this));
        this.keySixButton.setOnLongClickListener(new SixKeyLongClickListener(this));

        this.keySevenButton.setOnClickListener(new RemoteSevenClickListener(this));
        this.keySevenButton.setOnLongClickListener(new SevenLongClickListener(this));

        this.keyEightButton.setOnClickListener(new RemoteKeyClickListener4(this));
        this.keyEightButton.setOnLongClickListener(new RemoteLongClickListener5(this));

        this.keyNineButton.setOnClickListener(new KeyNineClickListener(this));
        this.keyNineButton.setOnLongClickListener(new KeyNineLongClickListener(this));

        this.keyZeroButton.setOnClickListener(new KeyZeroClickListener(this));
        this.keyZeroButton.setOnLongClickListener(new ZeroKeyLongClickListener(this));

        this.settingsButton.setOnClickListener(new SetTopBoxClickListener(this));

        this.allChannelsButton.setOnClickListener(new AllChannelsClickListener(this));

        return rootView;
    }

    /**
     * A single instance is shared by every press, so handleKeyTouch can cancel it by identity with
     * removeCallbacks.
     */
    public KeyRepeatRunnable keyRepeatRunnable = new KeyRepeatRunnable();

    public KeyClickRunnable keyClickRunnable = new KeyClickRunnable();

    // Re-sends the current key every 500 ms while the button is held down
    public final class KeyRepeatRunnable implements Runnable {
        /**
         * Sends one click of remoteKeyCode, then schedules itself again 500 ms later from the send
         * callback. The gap between sends is therefore 500 ms plus however long the callback takes
         * to arrive.
         */
        @Override
        public final void run() {
            // With no paired box there is nothing to send, so the repeat loop ends here.
            if (setTopBox == null)
                return;

            // Captures the handler of the press that triggered this send, to compare with the
            // field when the callback arrives.
            final Handler sendHandler = handler;
            setTopBox.sendRemoteKey(remoteKeyCode, DcdSetTopBox.DcdKeyPressType.Click, new DcdCallbackHandler() {
                @Override
                public final void handle(Object o, DcdError dcdError) {

                    // Repeats only while the key is still held, the send reported no error, and no
                    // newer press has replaced the handler. Example: press, release and press
                    // again before the callback returns. The field now holds a new Handler, so the
                    // old callback stops instead of running a second loop beside the new one.
                    if (pressState == 0 && dcdError == null && sendHandler != null && sendHandler == handler) {
                        sendHandler.postDelayed(keyRepeatRunnable, 500);
                    }
                }
            });
        }

    }

    /**
     * A one-shot key send with a 10 ms vibration for feedback. The callback is a
     * NoOpCallbackHandler, so the send result is not checked here.
     */
    public final class KeyClickRunnable implements Runnable {
        @Override
        public final void run() {

            if (setTopBox == null)
                return;

            // vibrator is assigned in onCreateView, so this must not run before the view is
            // created.
            vibrator.vibrate(10);

            setTopBox.sendRemoteKey(remoteKeyCode, DcdSetTopBox.DcdKeyPressType.Click, new NoOpCallbackHandler());
            Context context = RemoteControllerFragment.this.context;

            remoteKeyCode.name();

            Gson gson = AppUtils.gson;
        }
    }

    /**
     * Overwrites the shared key code, then runs the click synchronously on the calling thread. If
     * another key is held, its remaining repeats now send this key instead.
     */
    public static void sendKeyClick(RemoteControllerFragment remoteControllerFragment, DcdSetTopBox.DcdRemoteKeyCode dcdRemoteKeyCode) {
        remoteControllerFragment.remoteKeyCode = dcdRemoteKeyCode;
        remoteControllerFragment.keyClickRunnable.run();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Takes the first paired box in list order and ignores any later paired boxes. When none
        // is paired, the field keeps whatever it held before.
        for (SetTopBoxObject setTopBoxObject : this.setTopBoxes) {
            if (setTopBoxObject.IsPaired()) {
                this.setTopBox = setTopBoxObject.getSetTopBoxProperties();
                break;
            }
        }

        boolean bl = true;

        // With no paired box, this tells local broadcast receivers that the connection is down and
        // empties the cached list. It searches for boxes again only if screen switching is
        // enabled, and the feature check below is skipped.
        if (this.setTopBox == null) {
            Intent intent = new Intent("com.cyneria.iq.remote_controller_action_remote_controller");
            intent.putExtra("IntentActionName", "com.cyneria.iq.remote_controller_action_connection_disconnected");
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent); //Cihaz disconnect
            Boolean bl2 = AppUtils.isScreenSwitchEnabled(this.context);

            // Hands the SDK this fragment's context and turns on its console logging before any
            // search starts.
            DcdController.appContext = this.context;
            DcdController.getInstance().logToConsole(true);
            List<SetTopBoxObject> arrayList = DataCacheManager.getInstance().getSetTopBoxes();
            arrayList.clear();

            if (bl2) {
                DcdController.getInstance().findSetTopBoxes(new RemoteControllerFoundHandler2(this.context), new RemoteControllerFoundHandler(this.context));
            }
            bl = false;
        }

        if (!bl) {
            return;
        }

        boolean bl2 = false;
        DcdSetTopBox dcdSetTopBox = this.setTopBox;

        if (dcdSetTopBox != null) {
            bl2 = dcdSetTopBox.supportsFeature(DcdSetTopBox.DcdSetTopBoxFeature.ChangeChannel);
        }

        // The all-channels row is hidden when the box lacks the ChangeChannel feature. Nothing
        // here shows it again, so it stays hidden for the life of this view.
        if (!bl2) {
            this.allChannelsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks one press of a repeating key and records its key code first on every event, moves
     * included. Returns false when it starts or ends a press and for any other action. Returns
     * true only for a down while a press is already pending, or for an up or cancel with nothing
     * pending.
     */
    public static boolean handleKeyTouch(RemoteControllerFragment rc, MotionEvent motionEvent, DcdSetTopBox.DcdRemoteKeyCode dcdRemoteKeyCode) {
        rc.remoteKeyCode = dcdRemoteKeyCode;
        int action = motionEvent.getAction();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // A down while a press is still pending starts no second loop. The first repeat
                // send comes 500 ms after the down, so a tap shorter than that sends nothing
                // through this path.
                if (rc.handler == null)
                {
                    // pressState is set before the repeat is posted so the first callback sees the
                    // held state.
                    rc.pressState = 0;
                    rc.handler = new Handler();
                    rc.handler.postDelayed(rc.keyRepeatRunnable, 500);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel records state 3 and stops the loop like a release. removeCallbacks
                // drops only a repeat not yet run. A send already in flight stops when its
                // callback sees pressState is not 0 and the handler has changed.
                rc.pressState = 3;
                if (rc.handler != null)
                {
                    rc.handler.removeCallbacks(rc.keyRepeatRunnable);
                    rc.handler = null;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, clearing handler makes any callback still pending from this press
                // fail its handler check.
                rc.pressState = 1;
                if (rc.handler != null)
                {
                    rc.handler.removeCallbacks(rc.keyRepeatRunnable);
                    rc.handler = null;
                    return false;
                }
                break;
            // Moves and all other actions leave pressState and handler as they were.
            default:
                return false;
        }

        return true;
    }
}
