/*
 * Represents one set-top box held by a native handle and exposes its commands. Each command runs
 * its native call on AsyncTask.THREAD_POOL_EXECUTOR, then hands any DcdOutput and the current
 * DcdError to the caller's handler on the main thread. Trigger start, stop and arrival are
 * announced as local broadcasts through DcdController.appContext, with the box under the "STB"
 * extra. Parcelling copies only the native handle, so an unparcelled box wraps the same handle
 * value.
 */
package com.cyneria.dcdsdk;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.dcdsdk.data.IDcdTrigger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DcdSetTopBox implements Parcelable {
    public final static String DcdSdkTriggerReceivedNotification = "DcdSdkTriggerReceivedNotification"; // userInfo: @{ @"STB":<stb>, "Trigger" : <trigger>}
    public final static String DcdSdkTriggerStartedNotification = "DcdSdkTriggerStartedNotification"; // userInfo: @{ @"STB":<stb>})
    public final static String DcdSdkTriggerStoppedNotification = "DcdSdkTriggerStoppedNotification"; // userInfo: @{ @"STB":<stb>})

    /**
     * sendRemoteKey passes the ordinal of a press type, so the order of these constants is part of
     * the native interface: Click goes as 0 and Up as 3.
     */
    public enum DcdKeyPressType {
        Click,
        LongClick,
        Down,
        Up,
    }

    /**
     * supportsFeature passes the ordinal, so RemoteControl goes as 0 and OTT as 2; reordering
     * these constants changes which feature native code is asked about.
     */
    public enum DcdSetTopBoxFeature {
        RemoteControl,
        ChangeChannel,
        OTT,
    }

    /**
     * Each key is sent as its ordinal, from Back as 0 to Zero as 42, so inserting or reordering
     * constants changes which key the box receives.
     */
    public enum DcdRemoteKeyCode {
        Back,
        Blue,
        Bookmark,
        Down,
        Eight,
        Favourites,
        FForward,
        Five,
        Four,
        Green,
        Guide,
        Info,
        IQ,
        Lang,
        Left,
        Mode,
        Mute,
        Nine,
        OK,
        One,
        OPTS,
        PlayPause,
        PP,
        ProgramDown,
        ProgramUp,
        RecList,
        Record,
        RecTimer,
        Red,
        Rewind,
        Right,
        Seven,
        Six,
        Standby,
        Stop,
        Three,
        Two,
        Up,
        VOD,
        VolumeDown,
        VolumeUp,
        Yellow,
        Zero,
    }

    /**
     * The only Java-side state, identifying this box to native code; it is also the only value
     * written to or read from a Parcel.
     */
    private long coreObject;


    public native String getAuthToken();
    public native String getExternalVersion();
    public native String getID();
    public native String getInternalVersion();
    public native String getLocation();
    public native String getManufacturer();
    public native String getModel();
    public native String getName();
    public native String getReleaseNo();

    private native boolean nativeSupportsFeature(int feature);
    public boolean supportsFeature(DcdSetTopBoxFeature feature) {
        return nativeSupportsFeature(feature.ordinal());
    }

    private native void nativeChangeChannel(int channelNo);

    /**
     * Like every command here, this returns at once; on_result may be null, and then the outcome
     * is dropped.
     */
    public void changeChannel(final int channelNo, final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                nativeChangeChannel(channelNo);
                runCallbackOnUiThread(on_result, null);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private native DcdOutput nativeOttSeek(int offset);

    public void ottSeek(final int offset, final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The DcdOutput from native code becomes the callback's data; ottStop, ottPlay,
                // ottPause and ottStatus follow the same pattern.
                DcdOutput output = nativeOttSeek(offset);
                runCallbackOnUiThread(on_result, output);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private native DcdOutput nativeOttStop();

    public void ottStop(final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DcdOutput output = nativeOttStop();
                runCallbackOnUiThread(on_result, output);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private native DcdOutput nativeOttPlay();

    public void ottPlay(final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DcdOutput output = nativeOttPlay();
                runCallbackOnUiThread(on_result, output);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private native DcdOutput nativeOttPause();

    public void ottPause(final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DcdOutput output = nativeOttPause();
                runCallbackOnUiThread(on_result, output);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private native DcdOutput nativeOttStatus();

    public void ottStatus(final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DcdOutput output = nativeOttStatus();
                runCallbackOnUiThread(on_result, output);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private native void nativeSendRemoteKey(int key_code, int press_type);

    public void sendRemoteKey(final DcdRemoteKeyCode key_code, final DcdKeyPressType press_type, final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                nativeSendRemoteKey(key_code.ordinal(), press_type.ordinal());
                runCallbackOnUiThread(on_result, null);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private native void nativePlayProduct(String cmsContentId, String usageSpecId, String assetId, String sourceClientCode, String partyRoleId, int offset);

    /**
     * All six values are forwarded unchanged with no checks in Java, so null strings reach the
     * native call as given.
     */
    public void playProduct(final String cmsContentId, final String usageSpecId, final String assetId, final String sourceClientCode, final String partyRoleId, final int offset, final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                nativePlayProduct(cmsContentId, usageSpecId, assetId, sourceClientCode, partyRoleId, offset);
                runCallbackOnUiThread(on_result, null);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private native void nativePair();

    public void pair(final DcdCallbackHandler on_result) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                nativePair();
                runCallbackOnUiThread(on_result, null);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The started broadcast goes out on the calling thread before the native start runs. If
     * nativeTriggerStart returns false, onPostExecute sends a stopped broadcast on the main
     * thread, so listeners see a stop following the failed start.
     */
    public void triggerStart() {
        Intent intent = new Intent(DcdSdkTriggerStartedNotification);
        intent.putExtra("STB", this);
        LocalBroadcastManager.getInstance(DcdController.appContext).sendBroadcast(intent);

        new AsyncTask<DcdSetTopBox, Void, TriggerStartResult>() {
            @Override
            protected TriggerStartResult doInBackground(DcdSetTopBox...stb) {
                // The result keeps this box as owner while the task runs; stb receives the same
                // box that was passed in as the task parameter.
                TriggerStartResult result = new TriggerStartResult(DcdSetTopBox.this);
                result.stb = stb[0];
                result.success = nativeTriggerStart();
                return result;
            }

            @Override
            protected void onPostExecute(TriggerStartResult result) {
                if (!result.success) {
                    Intent intent = new Intent(DcdSdkTriggerStoppedNotification);
                    intent.putExtra("STB", result.stb);
                    LocalBroadcastManager.getInstance(DcdController.appContext).sendBroadcast(intent);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DcdSetTopBox.this);
    }

    private native void nativeTriggerStop();

    public void triggerStop() {
        // Unlike triggerStart, this sends the stopped broadcast from the pool thread, after
        // nativeTriggerStop returns.
        new AsyncTask<DcdSetTopBox, Void, Void>() {
            @Override
            protected Void doInBackground(DcdSetTopBox...stb) {
                nativeTriggerStop();
                Intent intent = new Intent(DcdSdkTriggerStoppedNotification);
                intent.putExtra("STB", stb[0]);
                LocalBroadcastManager.getInstance(DcdController.appContext).sendBroadcast(intent);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DcdSetTopBox.this);
    }


    private native boolean nativeTriggerStart();


    /**
     * Sends the received-trigger broadcast, carrying this box and the trigger as extras, on
     * whichever thread calls it.
     */
    private void gotTrigger(IDcdTrigger trigger) {
        Intent intent = new Intent(DcdSdkTriggerReceivedNotification);
        intent.putExtra("STB", this);
        intent.putExtra("Trigger", trigger);
        LocalBroadcastManager.getInstance(DcdController.appContext).sendBroadcast(intent);
    }


    /**
     * Same approach as DcdController.runCallbackOnUiThread: the error is captured on the worker
     * thread straight after the native call, and a new main-looper Handler posts the callback.
     */
    private void runCallbackOnUiThread(final DcdCallbackHandler callback, final Object data) {
        if (callback == null) {
            return;
        }

        final DcdError error = DcdError.currentError();
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                callback.handle(data, error);
            }
        });
    }

    // Parcelable workaround
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<DcdSetTopBox> CREATOR
            = new Creator<DcdSetTopBox>() {
        public DcdSetTopBox createFromParcel(Parcel in) {
            // Builds a fresh wrapper around the parcelled handle with no native setup, so it
            // shares the handle value of the box that was written.
            DcdSetTopBox stb = new DcdSetTopBox();
            stb.coreObject = in.readLong();
            return stb;
        }

        public DcdSetTopBox[] newArray(int size) {
            return new DcdSetTopBox[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the handle is written, and createFromParcel reads back exactly that one long.
        parcel.writeLong(coreObject);
    }
}
