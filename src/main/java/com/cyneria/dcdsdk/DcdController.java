/*
 * Controller for the native dcdsdk library, which is loaded when the class initialises.
 * getInstance creates one shared controller, and its constructor registers the device with the
 * native core, so appContext must be assigned before the first call. findSetTopBoxes runs the
 * native search on a pool thread while holding a Wi-Fi multicast lock. Found boxes arrive through
 * foundSetTopBox, and both those and the finish notice reach the caller on the main thread through
 * runCallbackOnUiThread.
 */
package com.cyneria.dcdsdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public class DcdController {
    static {
        System.loadLibrary("dcdsdk");
    }

    private static DcdController singleton;
    /**
     * Read by the constructor and by DcdSetTopBox for its local broadcasts, so it must be set
     * before either is used.
     */
    public static Context appContext;

    private long coreObject;

    /**
     * Each findSetTopBoxes call replaces this, so boxes from an earlier search that is still
     * running are reported to the newer handler.
     */
    private DcdCallbackHandler onFoundStbHandler;

    public static synchronized DcdController getInstance() {
        if (singleton == null) {
            singleton = new DcdController();
        }
        return singleton;
    }

    private DcdController() {
        // Device name comes from the Bluetooth adapter when available
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String deviceName = "Android";
        if (bluetoothAdapter != null && bluetoothAdapter.getName() != null) {
            deviceName = bluetoothAdapter.getName();
        }

        // The native core receives the device name, the fixed vendor "android" and the absolute
        // path of the app's files directory.
        nativeInit(deviceName, "android", appContext.getFilesDir().getAbsolutePath());
    }


    public void findSetTopBoxes(final DcdCallbackHandler on_found_stb, final DcdCallbackHandler on_finish_handler) {
        onFoundStbHandler = on_found_stb;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                WifiManager networkManager = (WifiManager) appContext.getSystemService (Context.WIFI_SERVICE);
                WifiManager.MulticastLock multicastLock = networkManager.createMulticastLock("CyneriaCD");
                // The lock is not reference counted, so the single release below frees it however
                // many times acquire ran.
                multicastLock.setReferenceCounted(false);
                multicastLock.acquire (); // Will be released when stb searching is complete
                // Blocks this pool thread until the search ends; the finish callback is only
                // queued after this call returns.
                nativeFindSetTopBoxes();
                multicastLock.release();
                runCallbackOnUiThread(on_finish_handler, null);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null callback is skipped. The error is read on the calling thread, right after the native
     * call returns, and then handed to the main thread.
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


    // Called from JNI
    private void foundSetTopBox(DcdSetTopBox stb) {
        stb.getName();
        runCallbackOnUiThread(onFoundStbHandler, stb);
    }

    public native void useDevelopmentSSL(boolean enabled);
    public native void logToConsole(boolean enabled);
    public native void logToFile(boolean enabled);
    public native void enableKeepAlive(boolean enabled);
    public native String getSdkVersion();
    public native void setPlayProductUrl(String url);


    private native void nativeInit(String device_name, String vendor, String files_path);
    private native void nativeFindSetTopBoxes();
}
