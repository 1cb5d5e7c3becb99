/*
 * Packs many small callbacks into one class, with each instance carrying a kind number. accept and
 * apply switch on that number; the other interface methods ignore it and behave the same for every
 * instance. The static instances are built once, with kinds 0 to 26. accept and apply cast their
 * Object argument to the type the chosen case expects, so each kind only works where its argument
 * has that type.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.ogg.OggExtractor;

import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.mobil.provider.view.sport.adapter.DailyMatchViewHolder;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;


public final class DispatchFunctions implements ListenerSet.Event<Player.Listener>, io.reactivex.functions.Consumer<Object>, androidx.media3.common.util.Consumer<Object>, Id3Decoder.FramePredicate, ExtractorsFactory, LiveBlackoutHelper.OfferCallback, OnSessionTrackingFailedListener, OnSuccessListener, OnFailureListener, Function {
    public static final DispatchFunctions function0;
    public static final DispatchFunctions function1;
    public static final DispatchFunctions function2;
    public static final DispatchFunctions function3;
    public static final DispatchFunctions function4;
    public static final DispatchFunctions function5;
    public static final DispatchFunctions function6;
    public static final DispatchFunctions function7;
    public static final DispatchFunctions function8;
    public static final DispatchFunctions function9;
    public static final DispatchFunctions function10;
    public static final DispatchFunctions function11;

    /**
     * Selects the branch taken in accept and apply; it is set once in the constructor and read by
     * no other method.
     */
    public final int kind;
    public static final DispatchFunctions function12;
    public static final DispatchFunctions function13;
    public static final DispatchFunctions function14;
    public static final DispatchFunctions function15;
    public static final DispatchFunctions function16;
    public static final DispatchFunctions function17;
    public static final DispatchFunctions function18;
    public static final DispatchFunctions function19;
    public static final DispatchFunctions function20;
    public static final DispatchFunctions function21;
    public static final DispatchFunctions function22;
    public static final DispatchFunctions function23;
    public static final DispatchFunctions function24;
    public static final DispatchFunctions function25;
    public static final DispatchFunctions consentSuccessListener;


    static {
        // Kinds match the field suffix, so function13 runs the login branch of accept and
        // function12 maps through apply. consentSuccessListener gets kind 26, which falls to the
        // default branch in both.
        function0 = new DispatchFunctions(0);
        function1 = new DispatchFunctions(1);
        function2 = new DispatchFunctions(2);
        function3 = new DispatchFunctions(3);
        function4 = new DispatchFunctions(4);
        function5 = new DispatchFunctions(5);
        function6 = new DispatchFunctions(6);
        function7 = new DispatchFunctions(7);
        function8 = new DispatchFunctions(8);
        function9 = new DispatchFunctions(9);
        function10 = new DispatchFunctions(10);
        function11 = new DispatchFunctions(11);
        function12 = new DispatchFunctions(12);
        function13 = new DispatchFunctions(13);
        function14 = new DispatchFunctions(14);
        function15 = new DispatchFunctions(15);
        function16 = new DispatchFunctions(16);
        function17 = new DispatchFunctions(17);
        function18 = new DispatchFunctions(18);
        function19 = new DispatchFunctions(19);
        function20 = new DispatchFunctions(20);
        function21 = new DispatchFunctions(21);
        function22 = new DispatchFunctions(22);
        function23 = new DispatchFunctions(23);
        function24 = new DispatchFunctions(24);
        function25 = new DispatchFunctions(25);
        consentSuccessListener = new DispatchFunctions(26);
    }

    public DispatchFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object in) {
        switch (this.kind) {
            // Kind 1 tells the DRM event dispatcher that keys were removed; the argument must be a
            // DrmSessionEventListener.EventDispatcher.
            case 1: {
                ((DrmSessionEventListener.EventDispatcher)in).drmKeysRemoved();
                return;
            }
            case 13: {
                // Kind 13 unboxes the argument, so a null Boolean throws NullPointerException.
                Boolean isLoggedIn = (Boolean)in;
                int[] logoutContentIds = AccountFragment.logoutContentIds;
                // Only true publishes an AddressUtils event on the app's bus, on which HomeActivity
                // shows its default page. False does nothing.
                if(isLoggedIn.booleanValue()) {
                    Gson gson = AppUtils.gson;
                    RxBus bus = RxBus.getInstance();
                    bus.publish(new AddressUtils());
                }

                return;
            }
            // Every kind other than 1 and 13 lands here and casts the argument to Throwable, so
            // any other type throws ClassCastException. Beyond the cast it only reads a static
            // field.
            default: {
                Throwable error = (Throwable)in;
                int viewType = DailyMatchViewHolder.viewType;
                return;
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        // Maps a data source to one of its load-state fields. Kinds 12, 14, 15 and 18 each expect
        // their own source type, and every other kind treats the input as a LiveSportsDataSource;
        // a mismatched type throws ClassCastException.
        switch(this.kind) {
            case 12: {
                return ((LiveChannelsDataSource)input).loadState;
            }
            case 14: {

                return ((ProductPagingDataSource)input).initialLoadState;
            }
            case 15: {

                return ((SearchProductsDataSource)input).initialLoadState;
            }
            case 18: {

                return ((DailySportsDataSource)input).blackOutUpdate;
            }
            default: {

                return ((LiveSportsDataSource)input).loadState;
            }
        }
    }

    /**
     * Kind 5 is media3's OggExtractor.FACTORY; every kind gives one new OggExtractor.
     */
    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a new array and a new extractor, so no extractor state is shared
        // between callers.
        return new Extractor[]{new OggExtractor()};
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Accepts frames whose ids match either of two four-id patterns. When majorVersion is 2
        // the fourth id is not compared, so only the first three must match.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    /**
     * Each player listener hears of the first rendered frame.
     */
    @Override
    public final void invoke(Player.Listener listener) {
        listener.onRenderedFirstFrame();
    }

    @Override
    public final void onFailure(Exception exception) {
        // This failure callback, the session-failure, offer and success callbacks each read one
        // static field into a local and take no other action.
        int requestCode = AddSecureDeviceActivity.REQUEST_CODE;
    }

    @Override
    public final void onFinishedSessionTrackingFailed(AdjustSessionFailure failure) {
        GlobalState state = GlobalState.instance;
    }

    @Override
    public final void onOfferSelected(ProductOfferModelNew offer) {
        String usageSpecId = BlackOutInfoDialog.usageSpecId;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast to Void expects a result with no value; any other non-null object throws
        // ClassCastException.
        Void unused = (Void)result;
        int defaultValue = SmsVerificationActivity.defaultValue;
    }
}
