/*
 * A single class stands in for many callback interfaces from the media, reactive, lifecycle,
 * attribution and task libraries. Each shared instance below is built with a fixed kind number,
 * and each interface method switches on that kind to choose its behaviour. Because the kind never
 * changes after construction, an instance registered as a listener behaves the same on every call.
 * The invoke, evaluate, onFinishedSessionTrackingSucceeded and onSuccess methods ignore the kind
 * and act the same for every instance.
 */
package unnamed;

import androidx.lifecycle.Observer;
import android.database.Cursor;
import android.net.Uri;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.google.android.gms.tasks.OnSuccessListener;


/** Shared callback instances; the kind selects the behaviour. */
public final class Dispatcher3
		implements ListenerSet.IterationFinishedEvent, io.reactivex.functions.Consumer<Object>,
		androidx.media3.common.util.Consumer<Object>, ExtractorsFactory, Id3Decoder.FramePredicate,
		OnSessionTrackingSucceededListener, Observer<Object>,
		OnSuccessListener, androidx.arch.core.util.Function<Object, Object> {
	
	/**
	 * The constants skip kinds 8, 14 and 15, so the apply case for 14 is reached only by an
	 * instance built through the public constructor.
	 */
	public static final Dispatcher3 SESSION_TRACKER = new Dispatcher3(1);
	public static final Dispatcher3 DRM_SESSION_RELEASER = new Dispatcher3(2);
	public static final Dispatcher3 DISASTER_PAGE_OPENER = new Dispatcher3(3);
	public static final Dispatcher3 SECURE_DEVICE_OPENER = new Dispatcher3(4);
	/**
	 * Each extractor factory constant returns a new one-element array on every createExtractors
	 * call, so callers never share extractor instances.
	 */
	public static final Dispatcher3 OGG_EXTRACTOR_FACTORY = new Dispatcher3(5);
	public static final Dispatcher3 MP3_EXTRACTOR_FACTORY = new Dispatcher3(6);
	public static final Dispatcher3 AAC_EXTRACTOR_FACTORY = new Dispatcher3(7);
	public static final Dispatcher3 FLAC_EXTRACTOR_FACTORY = new Dispatcher3(9);
	public static final Dispatcher3 WAV_EXTRACTOR_FACTORY = new Dispatcher3(10);
	public static final Dispatcher3 AMR_EXTRACTOR_FACTORY = new Dispatcher3(11);
	
	public static final Dispatcher3 SURFACE_CALLBACK = new Dispatcher3(12);
	public static final Dispatcher3 WARNING_LOGGER = new Dispatcher3(13);
	public static final Dispatcher3 ERROR_LOGGER = new Dispatcher3(16);
	
	public static final Dispatcher3 CLEANUP_TASK = new Dispatcher3(17);
	
	/**
	 * Kinds 18 and 20 have no case of their own, so as Observers they cast the value to String,
	 * and as Functions they take apply's Cursor default.
	 */
	public static final Dispatcher3 ITEM_MAPPER = new Dispatcher3(18);
	public static final Dispatcher3 COUNT_CHECKER = new Dispatcher3(19);
	public static final Dispatcher3 PREVIOUS_ITEM_MAPPER = new Dispatcher3(20);
	
	/**
	 * Kinds 21, 26 and 29 reach apply's default branch, which treats the value as a Cursor and
	 * reports whether it has any rows.
	 */
	public static final Dispatcher3 SIZE_MAPPER = new Dispatcher3(21);
	
	/**
	 * Kinds 22 to 25, 27 and 28 each read one field from a specific data source type in apply, and
	 * any other input type throws ClassCastException.
	 */
	public static final Dispatcher3 SESSION_MAPPER = new Dispatcher3(22);
	public static final Dispatcher3 LIVE_DATA_MAPPER = new Dispatcher3(23);
	public static final Dispatcher3 LOOKUP_MAPPER = new Dispatcher3(24);
	public static final Dispatcher3 SEARCH_MAPPER = new Dispatcher3(25);
	public static final Dispatcher3 DETAIL_MAPPER = new Dispatcher3(26);
	public static final Dispatcher3 PLAYER_MAPPER = new Dispatcher3(27);
	public static final Dispatcher3 PRODUCT_MAPPER = new Dispatcher3(28);
	public static final Dispatcher3 CHANNEL_MAPPER = new Dispatcher3(29);
	
	/**
	 * Same kind as SESSION_TRACKER, but a separate instance, so identity comparisons with it fail.
	 */
	public static final Dispatcher3 SESSION_TRACKER_ALT = new Dispatcher3(1);
	
	/**
	 * Read by every switch below; a value without a case falls to that method's default branch.
	 */
	public final int kind;
	
	public Dispatcher3(int kind) {
		this.kind = kind;
	}
	
	@Override
	public void accept(Object value) {
		// Kind 2 reports a released DRM session; 16 and every other kind cast it to Throwable, read a
		// static field and return, and the cast throws for any other type.
		switch(kind) {
		// The value must be a DrmSessionEventListener.EventDispatcher, which is told that the
		// session was released.
		case 2: ((DrmSessionEventListener.EventDispatcher) value).drmSessionReleased(); return;
		case 16: {
			Throwable error = (Throwable) value;
			int initialPage = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;
			return;
		}
		default: {
			Throwable error = (Throwable) value;
			int mode = DisasterPageActivity.DEFAULT_MODE;
			return;
		}
		}
	}

	/**
	 * The body is empty for every kind, so finishing a listener iteration triggers no work here.
	 */
	@Override
	public void invoke(Object listener, FlagSet events) {
	}

	/**
	 * Returns false for any version and frame id, so used as a frame predicate it rejects every
	 * ID3 frame, whatever the kind.
	 */
	@Override
	public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
		return false;
	}

	/**
	 * Each LiveData value goes to onResult.
	 */
	@Override
	public void onChanged(Object value) {
		onResult(value);
	}

	/**
	 * Kind 19 expects an Integer and every other kind a String, and a value of the wrong type
	 * throws ClassCastException. Neither branch keeps the value.
	 */
	public void onResult(Object data) {
		switch(kind) {
		case 19: {
			Integer integer = (Integer) data;
			int mode = DisasterPageActivity.DEFAULT_MODE;
			return;
		}
		default: {
			String text = (String) data;
			return;
		}
		}
	}

	@Override
	public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
		// Reads the shared GlobalState instance for every kind and drops the reply data.
		GlobalState state = GlobalState.instance;
	}

	@Override
	public void onSuccess(Object result) {
		// The cast succeeds only for null, since Void has no instances; any other result throws
		// ClassCastException.
		Void unused = (Void) result;
		int state = AddSecureDeviceActivity.state;
	}
	
	@Override
	public Extractor[] createExtractors() {
		// Kinds 6, 7, 9, 10 and 11 each give one new extractor; any other
		// kind, 5 included, gets an OggExtractor.
		switch(kind) {
		case 6: return new Extractor[] {new Mp3Extractor()};
		case 7: return new Extractor[] {new AdtsExtractor()};
		case 9: return new Extractor[] {new FlacExtractor()};
		case 10: return new Extractor[] {new WavExtractor()};
		case 11: return new Extractor[] {new AmrExtractor()};
		default: return new Extractor[] {new OggExtractor()};
		}
	}
	
	@Override
	public Object apply(Object value) {
		// Kinds 13 and 14 expect a Kotlin LongRef. Kind 13 returns null, and kind 14 returns the
		// element boxed as a Long, so a LongRef holding 5 yields 5L.
		switch(kind) {
		case 13: {
			kotlin.jvm.internal.Ref.LongRef holder = (kotlin.jvm.internal.Ref.LongRef) value;
			return null;
		}
		case 14: return ((kotlin.jvm.internal.Ref.LongRef) value).element;
		case 22: return ((ProductPagingDataSource) value).errorMessage;
		case 23: return ((LiveChannelsDataSource) value).loadState;
		case 24: return ((LiveSportsDataSource) value).loadState;
		case 25: return ((ProductsPagingSource) value).loadState;
		case 27: return ((DailySportsDataSource) value).cdnLiveSportData;
		case 28: return ((DailySportsDataSource) value).loadingState;
		default: {
			// A null value throws NullPointerException here. An empty cursor maps to false, and
			// one with 3 rows maps to true.
			Cursor cursor = (Cursor) value;
			return cursor.getCount() > 0;
		}
		}
	}
}
