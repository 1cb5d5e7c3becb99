/*
 * Static helpers shared across the app: reading and writing keys in the private "dtiqprefsv2"
 * preferences file (login flag, user segment JSON, child mode, menu cache, paired devices, track
 * choices), building dialogs and toasts, sizing grid cells from display metrics, and collecting
 * device facts into a VersionDataObject. Several flows chain these helpers: buildVersionData calls
 * isTablet, getScreenDiagonalInches, getAndroidId and getUserSegment. The current-programme lookup
 * tries resolveCurrentProgramme, then the date-keyed cache, then a network load. The shared state
 * is the preference files, the DataCacheManager and OfflineDownloadManager singletons, and the
 * static gson field.
 */
package unnamed;

import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleFromCallable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.ProductDetails;
import com.android.volley.Request;
import com.cyneria.iq.mobil.ExclusiveProductsActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LiveChannelsActivity;
import com.cyneria.iq.mobil.LiveMatchesActivity;
import com.cyneria.iq.mobil.MainActivityNew;
import com.cyneria.iq.mobil.PreferencesActivity;
import com.cyneria.iq.mobil.ProductsActivity;
import com.cyneria.iq.mobil.TvGuideActivity;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.models.AboutInfoModel;
import com.cyneria.iq.models.DownloadsTicketModel;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.InitialValuesObject;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.MenuCategoriesData;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.VersionDataObject;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.obsalio.ObsalioInboxFilter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AppUtils {
    /**
     * Shared Gson with default settings; only the match and channel notification savers use it,
     * while the other JSON helpers build a new Gson on each call.
     */
    public static Gson gson = new GsonBuilder().create();

    public static boolean isBlankOrNullString(String value) {
        // True for null, for text that is empty or whitespace after trimming, and for the literal
        // word null in any letter case, so " NULL " counts as blank and "nul" does not.
        return value == null || value.trim().equals("") || value.trim().equalsIgnoreCase("null");
    }

    /**
     * The toolbar's back button (android:id/home) shows only when showBack is set; it stays in the
     * toolbar either way, so callers can still find it.
     */
    public static void setupToolbar(Toolbar toolbar, boolean showBack) {
        toolbar.findViewById(android.R.id.home).setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public static void showMessageOnUiThread(final Context context, final String message) {
        // Posting to a Handler on the main looper makes the message run on the UI thread whichever
        // thread calls this; the method returns before the runnable has executed.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable2(context, message, 19));
    }

    public static boolean isNetworkConnected(Context context) {
        // "connectivity" is the ConnectivityManager service name; when there is no active network
        // the info is null and the result is false rather than an exception.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Dismisses only a non-null dialog that is currently showing, and swallows any exception
     * dismiss throws, such as when the window that owned the dialog has already gone away.
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    public static String formatDateTurkish(String dateText) {
        // Parses a local timestamp shaped like yyyy-MM-dd'T'HH:mm:ss, then reuses the same
        // formatter by switching its pattern to "dd MMMM yyyy", so the month prints as a full
        // Turkish month name. A parse failure prints the stack trace and returns null, because
        // formatted is still null at that point.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
        String formatted = null;
        try {
            Date parsed = simpleDateFormat.parse(dateText);
            simpleDateFormat.applyPattern("dd MMMM yyyy");
            formatted = simpleDateFormat.format(parsed);
            return formatted;
        } catch (ParseException e) {
            e.printStackTrace();
            return formatted;
        }
    }

    /**
     * Only building the formatter is guarded: an invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException and the method returns null instead, while formatting happens
     * outside the try.
     */
    public static String formatDate(Date date, String pattern) {
        DateFormat dateFormat;
        try {
            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (Exception e) {
            return null;
        }
        return dateFormat.format(date);
    }

    /**
     * Walks the stopped downloads and sends a STOP action for each one whose stop reason maps to
     * an ErrorCallback2 with a Recoverable cause. A download whose reason cannot be mapped,
     * because the lookup throws or returns null, is left as it is.
     */
    public static void cancelPendingDownloads() {
        for (DownloadItem2 download : (ArrayList<DownloadItem2>) (ArrayList) OfflineDownloadManager.requireSharedInstance().getStoppedDownloads()) {
            ErrorCallback2 error = null;
            try {
                error = ErrorCallback2.forStopReason(download.holder.stopReason);
            } catch (Exception ignored) {
            }
            // The cause is matched by its exact class, so a subclass of Recoverable would not pass
            // this check.
            if (error != null && error.getCause().getClass() == ErrorCallback2.Cause.Recoverable.class) {
                OfflineDownloadManager.requireSharedInstance().performAction(download.getId(), DownloadAction.STOP);
            }
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new value.
     */
    public static void putPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Stores deviceId in "securedeviceprefs" under the user's account number right away, then
     * fetches the about-us data and also stores the same deviceId under the mail and the phone
     * number it returns. The method returns as soon as the request is subscribed; the extra writes
     * happen later in onResult.
     */
    public static void registerSecureDevice(Context context, User user, String deviceId) {
        String accountNumber = user.getAccountNumber();
        SharedPreferences.Editor edit = context.getSharedPreferences("securedeviceprefs", Context.MODE_PRIVATE).edit();
        edit.putString(accountNumber, deviceId);
        edit.apply();
        // observeOn moves delivery of the result, and so onResult, onto the Android main thread.
        Single<AboutInfoModel> aboutInfoCall = ApiClient.getService().getAboutUs().observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver aboutObserver = new ApiResponseObserver<AboutInfoModel>(context) {
            @Override
            public void onResult(AboutInfoModel aboutInfoModel, ErrorModel errorModel) {
                super.onResult(aboutInfoModel, errorModel);
                // Each extra write has its own try, so a missing mail or a null part of the
                // about-us data skips that key without stopping the phone write below.
                try {
                    String mail = aboutInfoModel.getAboutUs().getMail();
                    SharedPreferences.Editor mailEditor = context.getSharedPreferences("securedeviceprefs", Context.MODE_PRIVATE).edit();
                    mailEditor.putString(mail, deviceId);
                    mailEditor.apply();
                } catch (Exception ignored) {
                }
                try {
                    // The key is area number plus phone number with every space removed: area "12"
                    // and number "34 56" give the key "123456".
                    String phone = (aboutInfoModel.getAboutUs().getPhoneInfo().getAreaNumber() + aboutInfoModel.getAboutUs().getPhoneInfo().getPhoneNumber()).replaceAll(" ", "");
                    SharedPreferences.Editor phoneEditor = context.getSharedPreferences("securedeviceprefs", Context.MODE_PRIVATE).edit();
                    phoneEditor.putString(phone, deviceId);
                    phoneEditor.apply();
                } catch (Exception ignored) {
                }
            }
        };
        aboutInfoCall.subscribe(aboutObserver);
        try {
            new OpenHashSet<>(16).add(aboutObserver);
        } catch (Throwable th) {
            throw th;
        }
    }

    public static boolean isOttUser(Context context) {
        // Treats the user as OTT unless a stored user has a user type that maps to a UserType
        // other than OTT; no stored user, a null type, or a type that UserType.get cannot map all
        // give true.
        User user = (User) getUserSegment(context);
        if (user != null && user.getUserType() != null) {
            UserType userType = UserType.get(user.getUserType());
            return userType != null ? UserType.OTT.equals(userType) : true;
        }
        return true;
    }

    public static String getAndroidId(Context context) {
        // A null context yields null instead of an exception; otherwise the secure setting
        // "android_id" is read through the content resolver.
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    /**
     * toggleSoftInput toggles rather than shows, so if the keyboard is already up this call can
     * hide it.
     */
    public static void showSoftInput(Context context) {
        ((InputMethodManager) context.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftInput(Activity activity) {
        // Takes the window token from the focused view, or from a new View built on the activity
        // when nothing has focus, and asks the input method manager to hide the keyboard for it.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
    }

    @SuppressLint("InlinedApi")
    public static void setImmersiveMode(View view, Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Fills a VersionDataObject describing the device: type and name from isTablet, build
     * properties, connection type, cached root flag, screen diagonal, client version, DRM security
     * level and, when a user is stored, the device id saved for that account.
     */
    public static VersionDataObject buildVersionData(Context context) {
        VersionDataObject versionDataObject = new VersionDataObject();
        versionDataObject.setDeviceType(AppUtils.isTablet(context) ? "Tablet" : "Phone");
        if (versionDataObject.getDeviceType().equals("Phone")) {
            versionDataObject.setDeviceName("ANDROID_PHONE");
        } else {
            versionDataObject.setDeviceName("ANDROID_TABLET");
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // The root probe runs only while ROOTCHECK is false: the flag is set before probing and
        // the outcome is stored in ISROOTEDEVICE, which later calls read instead of probing again.
        // Removing ROOTCHECK from the preferences makes the next call probe anew.
        if (!getPrefBoolean(context, "ROOTCHECK")) {
            putPrefBoolean(context, "ROOTCHECK", true);
            String tags = Build.TAGS;
            boolean isRooted;
            // Three checks in order, the first hit deciding: build tags containing "test-keys",
            // then a Superuser.apk under /system/app, then whether the su command can be started.
            if (tags != null && tags.contains("test-keys")) {
                isRooted = true;
            } else {
                boolean hasSuperuserApk;
                try {
                    hasSuperuserApk = new File("/system/app/Superuser.apk").exists();
                } catch (Exception e) {
                    hasSuperuserApk = false;
                }
                if (hasSuperuserApk) {
                    isRooted = true;
                } else {
                    // The root check passes when the su command can be started at all
                    RootCheckCommand checkSuBinary = RootCheckCommand.check_su_binary;
                    ArrayList<String> output = new ArrayList<>();
                    Process process = null;
                    try {
                        process = Runtime.getRuntime().exec(checkSuBinary.command);
                    } catch (Exception e) {
                        output = null;
                    }
                    // When exec succeeded, standard output is read line by line to the end before
                    // the process is destroyed; a read error is printed and does not change the
                    // outcome, because the result depends only on whether output is null.
                    if (process != null) {
                        new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
                        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        try {
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                output.add(line);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        output.toString();
                        process.destroy();
                    }
                    isRooted = output != null;
                }
            }
            putPrefBoolean(context, "ISROOTEDEVICE", isRooted);
        }
        // The connection type is the active network's type name, or "notconnected" when no network
        // is active.
        String typeName = activeNetworkInfo != null ? activeNetworkInfo.getTypeName() : "notconnected";
        versionDataObject.setDeviceId(AppUtils.getAndroidId(context));
        versionDataObject.setDeviceBrand(Build.BRAND + "_HS");
        versionDataObject.setDeviceModel(Build.MODEL);
        versionDataObject.setDeviceOSVersion(String.valueOf(Build.VERSION.RELEASE));
        versionDataObject.setDeviceFirmwareVersion(String.valueOf(Build.VERSION.SDK_INT));
        versionDataObject.setDeviceHardwareVersion(Build.HARDWARE);
        versionDataObject.setDeviceHardware(Build.HARDWARE);
        versionDataObject.setDeviceManufacturer(Build.MANUFACTURER);
        // isRoot comes from the stored ISROOTEDEVICE flag, so it reflects the first probe even if
        // the device changed since.
        versionDataObject.setIsRoot(String.valueOf(getPrefBoolean(context, "ISROOTEDEVICE")));
        // Locale.US keeps a dot as the decimal separator whatever the device locale: a 5.245-inch
        // diagonal becomes "5.25", and a failed measurement gives "0.00".
        versionDataObject.setScreenSize(String.format(Locale.US, "%.2f", AppUtils.getScreenDiagonalInches(context)));
        versionDataObject.setCPUABI(Build.CPU_ABI);
        versionDataObject.setCPUABI2(Build.CPU_ABI2);
        versionDataObject.setConnectionType(typeName);
        // When the os.arch system property is absent, the literal text "null" is sent.
        versionDataObject.setOSArch(System.getProperty("os.arch", "null"));
        versionDataObject.setClientVersion(AppUtils.getVersionName(context));
        try {
            // Creating the MediaDrm throws on devices that do not support this scheme; the
            // exception is swallowed and no DRM level is set.
            versionDataObject.setDrmLevel(new MediaDrm(androidx.media3.common.C.WIDEVINE_UUID).getPropertyString("securityLevel"));
        } catch (Exception ignored) {
        }
        // When no device id was stored for the account, setUserDeviceId receives null from
        // getSecureDeviceValue.
        User user = (User) getUserSegment(context);
        if (user != null) {
            versionDataObject.setUserDeviceId(getSecureDeviceValue(context, user.getAccountNumber()));
        }
        return versionDataObject;
    }

    public static boolean isLoggedIn(Context context) {
        // Login state is the string preference "dtislogin" compared with "true" ignoring case; a
        // missing key reads as "" and, like a null context, gives false.
        if (context != null) {
            return "true".equalsIgnoreCase(context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString("dtislogin", ""));
        }
        return false;
    }

    /**
     * Reads the "securedeviceprefs" file that registerSecureDevice writes; a null context or a
     * missing key gives null.
     */
    public static String getSecureDeviceValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("securedeviceprefs", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Formats the date to text at whole seconds and parses it back in the default zone, so
     * milliseconds are dropped: 12:00:00.750 becomes 12:00:00.000. Any failure gives null.
     */
    public static Date normalizeDate(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        try {
            dateFormat.setTimeZone(TimeZone.getDefault());
            String formatted = dateFormat.format(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            try {
                return simpleDateFormat.parse(formatted);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void removePref(Context context, String key) {
        // Removes the key from the main preferences file with apply; logout uses this for each
        // session key it clears.
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        edit.remove(key);
        edit.apply();
    }

    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        // Looks for the owning Activity in the dialog's context, unwrapping one ContextWrapper
        // level, and dismisses the dialog only while that activity is not finishing.
        if (progressDialog != null && progressDialog.isShowing()) {
            Context context = progressDialog.getContext();
            Activity activity = context instanceof Activity ? (Activity) context : context instanceof ContextWrapper ? (Activity) ((ContextWrapper) context).getBaseContext() : null;
            if (!activity.isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        // Shows the dialog at once without checking whether the activity is finishing, unlike
        // showCancellableProgressDialog; the caller owns the dialog and must dismiss it.
        ProgressDialog progressDialog = createProgressDialog(context, message);
        progressDialog.show();
        return progressDialog;
    }

    public static ProgressDialog showCancellableProgressDialog(Context context, String message, final String cancelTag) {
        // Cancelling by back press runs ProgressCancelListener with cancelTag. The dialog is shown
        // only when the context Activity is not finishing, and a BadTokenException from a dead
        // window is printed rather than thrown, so the returned dialog may not be showing.
        final ProgressDialog progressDialog = createProgressDialog(context, message);
        progressDialog.setOnCancelListener(new ProgressCancelListener(cancelTag, context));
        try {
            if (!((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return progressDialog;
    }

    public static void saveLoginSessionKey(String sessionKey, Context context) {
        // Kept in the separate "MyPrefs" file, not in "dtiqprefsv2"; logout removes it from there.
        SharedPreferences.Editor edit = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        edit.putString("login_session_key", sessionKey);
        edit.apply();
    }

    public static String getLoginSessionKey(Context context) {
        // Returns "" when no session key has been saved.
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("login_session_key", "");
    }

    public static String getLoginFieldLabel(String input) {
        // Chooses the label for a login input: spaces are stripped and one leading 0 removed, then
        // a value with "@" gets "e-posta", a 10-character value starting with "10" gets "Üyelik
        // Numarası", any other value of 10 or more characters gets "cep telefonu", and shorter
        // ones "Üyelik Numarası". Example: "0 555 000 00 00" becomes "5550000000", length 10 and
        // not starting with "10", so "cep telefonu".
        String normalized = input.replace(" ", "");
        if (normalized.startsWith("0")) {
            normalized = normalized.substring(1);
        }
        return normalized.contains("@") ? "e-posta" : (normalized.startsWith("10") && normalized.length() == 10) ? "Üyelik Numarası" : normalized.length() >= 10 ? "cep telefonu" : "Üyelik Numarası";
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        // Back press can cancel the dialog but a touch outside cannot; the dialog is returned
        // without being shown.
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public static LiveChannelsObject findCachedProgramme(LiveChannelsObject liveChannelsObject) {
        // Looks the channel up in the first entry of the date-keyed live channel cache, but only
        // while that entry is at most 600000 ms (ten minutes) old. An empty or stale cache, or no
        // channel with the same id, gives null, and a match is passed on through
        // resolveCurrentProgramme.
        if (DataCacheManager.getInstance().getLiveChannelsByDate().size() <= 0) {
            return null;
        }
        // Only the first entry of the map is consulted; which entry that is follows the map's own
        // iteration order.
        Map.Entry<Date, List<LiveChannelsObject>> entry = (Map.Entry) DataCacheManager.getInstance().getLiveChannelsByDate().entrySet().iterator().next();
        List<LiveChannelsObject> channels = entry.getValue();
        Date cachedAt = entry.getKey();
        // Age is measured from normalizeDate(now), so milliseconds are dropped before subtracting.
        // A cache stored 9 minutes ago gives 540000 and is used; one from 11 minutes ago gives
        // 660000 and returns null.
        if (normalizeDate(new Date()).getTime() - cachedAt.getTime() > 600000L) {
            return null;
        }
        String channelId = liveChannelsObject.getChannelId();
        Iterator<LiveChannelsObject> it = channels.iterator();
        LiveChannelsObject match;
        // Linear scan by channel id; when the list runs out without a match, the loop leaves match
        // set to null.
        do {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
        } while (!match.getChannelId().equals(channelId));
        if (match != null) {
            return resolveCurrentProgramme(match);
        }
        return null;
    }

    public static LiveChannelsObject resolveCurrentProgramme(LiveChannelsObject liveChannelsObject) {
        // Returns the channel unchanged while its now-programme ends after the current time.
        // Otherwise, if the next programme still ends after now, it moves into the now slot and
        // the channel is returned; when both have ended or are missing, the result is null. End
        // times are UTC text in yyyy-MM-dd'T'HH:mm:ss form.
        Date now = normalizeDate(new Date());
        TvProgrammeObject nowProgramme = liveChannelsObject.getNowProgramme();
        TvProgrammeObject nextProgramme = liveChannelsObject.getNextProgramme();
        if (nowProgramme != null) {
            if (parseDate("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"), liveChannelsObject.getNowProgramme().getUtcEndDateTime()).after(now)) {
                return liveChannelsObject;
            }
        }
        if (nextProgramme != null) {
            if (parseDate("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"), liveChannelsObject.getNextProgramme().getUtcEndDateTime()).after(now)) {
                // This changes the object that was passed in, so every holder of that channel sees
                // the promoted programme.
                liveChannelsObject.setNowProgramme(liveChannelsObject.getNextProgramme());
                return liveChannelsObject;
            }
            return null;
        }
        return null;
    }

    public static Date parseDate(String pattern, TimeZone timeZone, String dateText) {
        // The time zone is applied before parsing, so the same text yields different instants for
        // different zones; a ParseException gives null.
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        try {
            return dateFormat.parse(dateText);
        } catch (ParseException ignored) {
            return null;
        }
    }

    public static void requestLoginData(final Context context) {
        // Queues a GET for LoginDataModel to ApiEndpoints.logoutPath with an empty body on the
        // shared Volley queue; both reply paths go to the two handler objects built with the
        // context.
        String loginDataUrl = new ApiEndpoints<>().logoutPath;
        JsonRequest request = new JsonRequest(Request.Method.GET, loginDataUrl, "", LoginDataModel.class, new CallbackAdapter(context, 4), new ResultDispatcher(context, 11));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    public static void requestLogin(final Context context) {
        // Same request as requestLoginData, but a progress dialog is shown first (cancelable by
        // back press, not by outside touches) and handed to both handler objects.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.info_processing));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String loginDataUrl = new ApiEndpoints<>().logoutPath;
        JsonRequest request = new JsonRequest<>(Request.Method.GET, loginDataUrl, "", LoginDataModel.class, new MultiCallbackHandler(context, progressDialog, 17), new ActionRouter(context, progressDialog, 19));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    public static void syncDownloads(final Context context) {
        // Reconciles local offline downloads with the server's download tickets; nothing happens
        // when the user is not logged in.
        if (!isLoggedIn(context)) {
            return;
        }
        ContentRequests.fetchDownloadsTickets(context, new ResponseCallback2() {
            @Override
            public void onSuccess(Object result) {
                DownloadsTicketModel downloadsTicketModel = (DownloadsTicketModel) result;
                // Collects the asset id of every local download, reading each item as
                // ContentDetails.
                ArrayList localAssetIds = new ArrayList<>();
                for (DownloadItem2 download : (ArrayList<DownloadItem2>) (ArrayList) OfflineDownloadManager.requireSharedInstance().getAllDownloads()) {
                    DownloadItem content = download.item;
                    ContentDetails contentDetails = null;
                    try {
                        contentDetails = (ContentDetails) content;
                    } catch (Exception ignored) {
                    }
                    localAssetIds.add(contentDetails.getVersionAsset().getAssetId());
                }
                if (downloadsTicketModel.getDownloadList() != null) {
                    for (DownloadsTicketModel.DownloadTicket ticket : downloadsTicketModel.getDownloadList()) {
                        // A ticket with no local copy is handled in one of two ways: a DOWNLOADING
                        // ticket is reported as ABANDONED, and a ticket in any other status has
                        // its asset id posted through postAssetIds. Both calls drop their replies
                        // through AbandonedDownloadCallback.
                        if (!localAssetIds.contains(ticket.getAssetId())) {
                            if (ticket.getStatusType() == DownloadsTicketModel.DownloadStatusType.DOWNLOADING) {
                                ContentRequests.updateDownloadStatus(context, ticket.getCmsContentId(), ticket.getAssetId(), DownloadsTicketModel.DownloadStatusType.ABANDONED.getStatus(), new AbandonedDownloadCallback());
                                continue;
                            }
                            ContentRequests.postAssetIds(context, Collections.singletonList(ticket.getAssetId()), new AbandonedDownloadCallback());
                            continue;
                        }
                        // A ticket that has a local copy but is still DOWNLOADING on the server is
                        // reported as DOWNLOADED only when the local download's status is
                        // Completed.
                        if (ticket.getStatusType() == DownloadsTicketModel.DownloadStatusType.DOWNLOADING) {
                            DownloadItem2 download = OfflineDownloadManager.requireSharedInstance().getDownload(ticket.getCmsContentId());
                            if (download != null && download.getStatus() == DownloadItem2.DownloadStatus.Completed) {
                                ContentRequests.updateDownloadStatus(context, ticket.getCmsContentId(), ticket.getAssetId(), DownloadsTicketModel.DownloadStatusType.DOWNLOADED.getStatus(), new AbandonedDownloadCallback());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public static void fetchCurrentProgramme(Context context, LiveChannelsObject liveChannelsObject, ProgrammeLookup.Callback callback) {
        // Delivers a channel with a current programme through callback in three tiers: the object
        // itself if its now or next programme is still running, then the cached copy from
        // findCachedProgramme, else a live channel load through TvApiClient whose result reaches
        // the callback via ListenerAdapter. Any exception hands back the original object unchanged
        // and logs an "Error" analytics event with the method name and the exception message.
        try {
            LiveChannelsObject currentProgramme = resolveCurrentProgramme(liveChannelsObject);
            if (currentProgramme != null) {
                callback.onProgrammeReady(currentProgramme);
                return;
            }
            LiveChannelsObject cachedProgramme = findCachedProgramme(liveChannelsObject);
            if (cachedProgramme != null) {
                callback.onProgrammeReady(cachedProgramme);
            } else {
                new TvApiClient().loadLiveChannels(new ChannelListResponseHandler(new ListenerAdapter(liveChannelsObject, callback, 11)), context, "", 1, 200);
            }
        } catch (Exception e) {
            callback.onProgrammeReady(liveChannelsObject);
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("methodName", "getCurrentProgramWithChannel"), kotlin.TuplesKt.to("exMessage", e.getMessage()));
            FirebaseAnalytics.getInstance(context).logEvent("Error", bundle);
            bundle.toString();
        }
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A missing key reads as false.
        return context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static String getVersionName(Context context) {
        // Returns "" when the package manager cannot find this package.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionName;
        }
    }

    public static int getVersionCode(Context context) {
        // Unlike getVersionName, a missing package is rethrown as a RuntimeException instead of
        // giving a default.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static void saveMatchNotification(Context context, LiveSportsItem liveSportsItem) {
        // A null item stores null under "match_notification", which SharedPreferences treats as
        // removing the key; otherwise the item is stored as Gson JSON.
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        if (liveSportsItem == null) {
            edit.putString("match_notification", null).apply();
        } else {
            edit.putString("match_notification", gson.toJson(liveSportsItem)).apply();
        }
    }

    public static void saveChannelNotification(Context context, LiveChannelsObject liveChannelsObject) {
        // Same scheme as saveMatchNotification, under the "channel_notification" key.
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        if (liveChannelsObject == null) {
            edit.putString("channel_notification", null).apply();
        } else {
            edit.putString("channel_notification", gson.toJson(liveChannelsObject)).apply();
        }
    }

    public static void savePairedDevices(Context context, List list) {
        // Stored as a JSON array; getPairedDevices reads it back as strings, so the elements must
        // serialize as JSON strings to be read back.
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        edit.putString("com.cyneria.iq.remote_controller_paired_device_pref_string", new Gson().toJson(list));
        edit.apply();
    }

    public static Single<Boolean> createBooleanObservable(Context context) {
        // SingleFromCallable is cold: ContextTask runs again on each subscribe, on the subscribing
        // thread unless subscribeOn is applied.
        ContextTask task = new ContextTask(context, 26);
        return new SingleFromCallable<>(task);
    }

    public static void showToast(Context context, String message) {
        // On API 25 (N_MR1) the toast goes through SafeToast with its view context replaced by a
        // ToastContextWrapper, and a ResultDispatcher built from the message is attached to that
        // wrapper; every other version shows a plain short toast.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            int duration = SafeToast.DEFAULT_DURATION;
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            SafeToast.setViewContext(toast.getView(), new ToastContextWrapper(context, toast));
            SafeToast safeToast = new SafeToast(context, toast);
            ResultDispatcher badTokenListener = new ResultDispatcher(message, 10);
            Context toastContext = safeToast.getView().getContext();
            // The dispatcher is attached only when the view's context really is the wrapper set
            // above.
            if (toastContext instanceof ToastContextWrapper) {
                ((ToastContextWrapper) toastContext).toastHandler = badTokenListener;
            }
            safeToast.show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static List<MenuCategoriesModel> getStoredMenuItems(Context context) {
        // Returns an empty list when the cached menu JSON is missing ("") or "{}"; otherwise the
        // JSON is parsed as MenuCategoriesData and flattened through buildMenuIntents.
        String prefString = getPrefString(context, "com.cyneria.iq.menu_items_in_shared_preferences_new");
        List<MenuCategoriesModel> menuItems = new ArrayList();
        if (prefString.length() <= 0 || prefString.equals("{}")) {
            return menuItems;
        }
        MenuCategoriesData menuCategoriesData = new Gson().fromJson(prefString, MenuCategoriesData.class);
        menuItems = menuCategoriesData.getMenuItems();
        return buildMenuIntents(menuItems, context);
    }

    public static List<MenuCategoriesModel> buildMenuIntents(List<MenuCategoriesModel> list, Context context) {
        // Flattens the categories into one list, each top-level entry followed by its submenu
        // items, marks top-level entries as headers, and gives every entry in the list an
        // IntentType, a normalized product name and a launch Intent. Submenu items are in the
        // returned list too, so they get intents as well.
        Intent intent = null;
        Bundle bundle = new Bundle();
        ArrayList flatList = new ArrayList();
        for (MenuCategoriesModel menuCategoriesModel : list) {
            menuCategoriesModel.setHeader(true);
            flatList.add(menuCategoriesModel);
            // The submenu is copied into flatList before the loop below may add a featured child,
            // so that added child stays out of the returned list.
            flatList.addAll(menuCategoriesModel.getSubMenu());
        }
        Iterator it = flatList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MenuCategoriesModel item = (MenuCategoriesModel) it.next();
            item.setSelectedItem(false);
            // The type is a numeric string; a value that is not a number throws
            // NumberFormatException.
            item.setIntentType(IntentType.get(Integer.parseInt(item.getType())));
            // Lowercases the title, swaps Turkish letters for ASCII ones and removes spaces:
            // "Çocuk Kanalı" becomes "cocukkanali".
            item.setExternalProductName(item.getTitle().toLowerCase(new Locale("tr-TR")).replaceAll("ö", "o").replaceAll("ü", "u").replaceAll("ş", "s").replaceAll("ğ", "g").replaceAll("ç", "c").replaceAll("ı", "i").replaceAll(" ", ""));
            // A leaf item (has-items flag false and an empty submenu) gets a featured child that
            // carries its id as both catId and parentId, its title as parentName, its message, and
            // an empty title. An item with children instead sets each child's catId from the
            // child's id and parentName from its own title.
            if (!item.isHasItems() && item.getSubMenu().size() == 0) {
                MenuCategoriesModel featuredItem = new MenuCategoriesModel();
                featuredItem.setCatId(String.valueOf(item.getId()));
                featuredItem.setFeatured(true);
                featuredItem.setParentId(String.valueOf(item.getId()));
                featuredItem.setParentName(item.getTitle());
                featuredItem.setMessage(item.getMessage());
                featuredItem.setTitle("");
                item.getSubMenu().add(featuredItem);
            } else {
                Iterator subIterator = item.getSubMenu().iterator();
                while (subIterator.hasNext()) {
                    MenuCategoriesModel child = (MenuCategoriesModel) subIterator.next();
                    child.setCatId(String.valueOf(child.getId()));
                    child.setParentName(item.getTitle());
                    child.setTitle(child.getTitle());
                }
            }
            IntentType intentType = item.getIntentType();
            // The favourites, last watched, recordings, downloads, settings and TV guide cases put
            // the screen type name in the bundle; the product, main screen, live TV and live
            // matches cases pick an activity without adding that key here.
            switch (intentType) {
                case FAVOURITE_PRODUCTS:
                    intent = new Intent(context, ExclusiveProductsActivity.class);
                    bundle.putString("com.cyneria.iq.extra_screen_type", item.getIntentType().toString());
                    break;
                case LAST_WATCHED_PRODUCTS:
                    intent = new Intent(context, ExclusiveProductsActivity.class);
                    bundle.putString("com.cyneria.iq.extra_screen_type", item.getIntentType().toString());
                    break;
                case MY_RECORDS:
                    intent = new Intent(context, ExclusiveProductsActivity.class);
                    bundle.putString("com.cyneria.iq.extra_screen_type", item.getIntentType().toString());
                    break;
                case SETTINGS:
                    intent = new Intent(context, PreferencesActivity.class);
                    bundle.putString("com.cyneria.iq.extra_screen_type", item.getIntentType().toString());
                    break;
                case DOWNLOADS:
                    intent = new Intent(context, ExclusiveProductsActivity.class);
                    bundle.putString("com.cyneria.iq.extra_screen_type", item.getIntentType().toString());
                    break;
                default:
                    break;
                case PRODUCT:
                    intent = new Intent(context, ProductsActivity.class);
                    break;
                case MAIN_SCREEN:
                    intent = new Intent(context, MainActivityNew.class);
                    break;
                case LIVE_TV:
                    intent = new Intent(context, LiveChannelsActivity.class);
                    break;
                case TV_GUIDE:
                    intent = new Intent(context, TvGuideActivity.class);
                    bundle.putString("com.cyneria.iq.extra_screen_type", item.getIntentType().toString());
                    break;
                case LIVE_MATCHES:
                    intent = new Intent(context, LiveMatchesActivity.class);
                    break;
            }
            // CLEAR_TOP brings an already running instance of the activity forward by clearing
            // what lies above it, and NO_ANIMATION skips the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putString("com.cyneria.iq.extra_page_title", item.getTitle());
            // The featured flag is the inverse of the item's has-items flag.
            bundle.putBoolean("com.cyneria.iq.extra_is_screen_featured", !item.isHasItems());
            bundle.putString("com.cyneria.iq.extra_selected_menu_categoryid", String.valueOf(item.getId()));
            intent.putExtras(bundle);
            item.setIntent(intent);
        }
        return flatList;
    }

    public static List getPairedDevices(Context context) {
        List pairedDevices;
        try {
            // Gives a fresh mutable ArrayList of the stored strings; a missing key or unreadable
            // JSON ends in the catch and yields an empty list.
            String json = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString("com.cyneria.iq.remote_controller_paired_device_pref_string", "");
            pairedDevices = Arrays.asList(new Gson().fromJson(json, String[].class));
            return new ArrayList(pairedDevices);
        } catch (Exception ignored) {
            pairedDevices = new ArrayList();
        }
        return pairedDevices;
    }

    public static AlertDialog.Builder buildInfoDialog(Context context, String message) {
        // A null or empty message falls back to the generic error text; the builder is not
        // cancelable and has no buttons, which the caller adds.
        if (message == null || message.equals("")) {
            message = context.getResources().getString(R.string.err_general);
        }
        return new AlertDialog.Builder(context, R.style.MyDialogTheme).setMessage(message).setTitle(context.getResources().getString(R.string.str_info)).setCancelable(false);
    }

    public static AlertDialog.Builder buildInfoDialogWithTitle(Context context, String message) {
        // Unlike buildInfoDialog, a missing message gets no fallback text and the builder keeps
        // its default cancelable setting.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setTitle(context.getResources().getString(R.string.str_info));
        builder.setMessage(message);
        return builder;
    }

    public static void showInfoMessage(String message, Context context) {
        // Shown at once and cancelable; the OK button uses the shared NegativeClickListener
        // instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setCancelable(true);
        builder.setTitle("BİLGİ");
        builder.setMessage(message);
        builder.setPositiveButton(R.string.btn_ok, NegativeClickListener.INSTANCE);
        builder.create().show();
    }

    public static AlertDialog.Builder buildTitledDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        return builder;
    }

    public static AlertDialog.Builder buildErrorDialog(final Context context, String message) {
        // Besides the fallback text, records an "Info" dialog display with the final message
        // before returning; the OK button's listener gets the context and that message.
        if (message == null || message.equals("")) {
            message = context.getResources().getString(R.string.err_general);
        }
        final String shownMessage = message;
        AnalyticsTracker.trackDialogDisplay(context, "Info", shownMessage);
        return new AlertDialog.Builder(context, R.style.MyDialogTheme).setMessage(shownMessage).setTitle(context.getResources().getString(R.string.str_info)).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.btn_ok), new DialogActionListener(context, shownMessage, 4));
    }

    public static AlertDialog.Builder buildErrorDialogWithListener(final Context context, String message, DialogInterface.OnClickListener onClickListener) {
        // Same as buildErrorDialog, but the OK button's listener also receives the caller's
        // onClickListener.
        if (message == null || message.equals("")) {
            message = context.getResources().getString(R.string.err_general);
        }
        final String shownMessage = message;
        AnalyticsTracker.trackDialogDisplay(context, "Info", shownMessage);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setMessage(shownMessage).setTitle(context.getResources().getString(R.string.str_info)).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.btn_ok), new DialogClickListener3(context, shownMessage, onClickListener, 1));
        return builder;
    }

    public static AlertDialog.Builder buildConfirmDialog(final Context context, String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancelClickListener) {
        // Adds a Cancel button that wraps onCancelClickListener to the
        // buildErrorDialogWithListener setup; the OK side is built the same way.
        if (message == null || message.equals("")) {
            message = context.getResources().getString(R.string.err_general);
        }
        final String shownMessage = message;
        AnalyticsTracker.trackDialogDisplay(context, "Info", shownMessage);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setMessage(shownMessage).setTitle(context.getResources().getString(R.string.str_info)).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.btn_ok), new DialogClickListener3(context, shownMessage, onClickListener, 1)).setNegativeButton(context.getResources().getString(R.string.btn_cancel), new CancelDialogListener(onCancelClickListener, 6));
        return builder;
    }

    public static double getScreenDiagonalInches(Context context) {
        // Diagonal in inches from pixels over physical dpi on each axis: 1080×1920 px at 420 dpi
        // gives about 2.57 by 4.57 inches and a diagonal near 5.24. A null context or any failure
        // gives 0.
        double diagonal = 0.0d;
        if (context != null) {
            try {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
                float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
                diagonal = Math.sqrt(Math.pow(widthInches, 2.0d) + Math.pow(heightInches, 2.0d));
            } catch (Throwable ignored) {
            }
        }
        return diagonal;
    }

    public static boolean isPositiveNumeric(String value) {
        // True for one or more ASCII digits except exactly "0": "007" and "00" pass, while "" and
        // "-1" fail.
        boolean matches = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE).matcher(value).matches();
        return value.equals("0") ? false : matches;
    }

    public static boolean isEmailOrDigits(String value) {
        // The digit pattern uses *, so an empty string also passes; otherwise the value must be
        // all digits or match the email pattern.
        Pattern digitsPattern = Pattern.compile("^\\d*$", Pattern.CASE_INSENSITIVE);
        Pattern emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@(?:[A-Z0-9-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher digitsMatcher = digitsPattern.matcher(value);
        Matcher emailMatcher = emailPattern.matcher(value);
        return digitsMatcher.matches() || emailMatcher.matches();
    }

    public static void setupSlidingMenu(Context context, SlidingMenu slidingMenu, ActionBar actionBarBase) {
        // The context must be a SlidingMenuActivity. Without a menu_frame in the layout, the menu
        // goes behind the content in an inflated menu_frame, sliding is turned on and the width
        // comes from string resources; with a menu_frame already present, the behind view is an
        // empty View, sliding is off and the phone-layout flag is false.
        Boolean isPhoneLayout = true;
        SlidingMenuActivity activity = (SlidingMenuActivity) context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (activity.findViewById(R.id.menu_frame) == null) {
            activity.setBehindContentView(activity.getLayoutInflater().inflate(R.layout.menu_frame, null));
            slidingMenu.setSlidingEnabled(true);
            slidingMenu.setActionBarSlideIcon(new SlideMenuIcon(activity, R.drawable.drawable_navigation_drawer, R.string.open_menu_desc, R.string.close_menu_desc));
            actionBarBase.setHomeButtonEnabled(true);
            actionBarBase.setDisplayHomeAsUpEnabled(true);
            actionBarBase.show();
            slidingMenu.setMode(SlidingMenu.LEFT);
            slidingMenu.setFadeDegree(0.0f);
            // The behind offset is screen width times a fraction read from a string resource:
            // width 1080 with "0.2" gives 216 px.
            slidingMenu.setBehindOffset((int) (displayMetrics.widthPixels * Float.parseFloat(activity.getResources().getString(R.string.slidingMenuWidthMeasure))));
            slidingMenu.setShadowDrawable(activity.getResources().getDrawable(R.drawable.sliding_menu_right_shadow));
            slidingMenu.setShadowWidth(5);
            // In landscape the landscape fraction replaces the offset set just above.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                slidingMenu.setBehindOffset((int) (Float.parseFloat(activity.getResources().getString(R.string.slidingMenuWidthMeasureLand)) * displayMetrics.widthPixels));
            }
        } else {
            activity.setBehindContentView(new View(activity));
            slidingMenu.setSlidingEnabled(false);
            slidingMenu.setTouchModeAbove(2);
            isPhoneLayout = Boolean.FALSE;
        }
        // The MenuFragment receives the phone-layout flag in its arguments.
        actionBarBase.invalidateOptionsMenu();
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.cyneria.iq.isphonelayout", isPhoneLayout);
        Fragment menuFragment = new MenuFragment();
        menuFragment.setArguments(bundle);
        // menu_frame is looked up again because the first branch may have just supplied it; the
        // fragment is committed only when the frame is found.
        if (activity.findViewById(R.id.menu_frame) != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.menu_frame, menuFragment, null);
            transaction.commit();
        }
    }

    public static void setMenuOffsets(SlidingMenu slidingMenu, Activity activity) {
        // A null menu is a no-op; otherwise the left and right behind offsets are recomputed from
        // width fractions for the current orientation.
        if (slidingMenu == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            slidingMenu.setBehindOffset((int) (displayMetrics.widthPixels * Float.parseFloat(activity.getResources().getString(R.string.slidingMenuWidthMeasureLand))));
            slidingMenu.setSecondaryBehindOffset((int) (displayMetrics.widthPixels * Float.parseFloat(activity.getResources().getString(R.string.slidingMenuRightWidthMeasureLand))));
            return;
        }
        slidingMenu.setBehindOffset((int) (displayMetrics.widthPixels * Float.parseFloat(activity.getResources().getString(R.string.slidingMenuWidthMeasure))));
        slidingMenu.setSecondaryBehindOffset((int) (displayMetrics.widthPixels * Float.parseFloat(activity.getResources().getString(R.string.slidingMenuRightWidthMeasure))));
    }

    public static void setVisibilityFlag(View view, Boolean visible) {
        // visible is unboxed here, so a null Boolean throws NullPointerException.
        if (!visible) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static ObsalioInboxFilter createInboxFilter() {
        // The built filter keeps expired inbox objects in the results as well.
        return new ObsalioInboxFilter.Builder().includeExpiredObjects(true).build();
    }

    /**
     * Hides the keyboard using the window token of the given edit text.
     */
    public static void hideSoftInputForView(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isTablet(Context context) {
        // The IsTablet resource decides first; past that, devices above API 32 (S_V2) are not
        // treated as tablets here, and older ones count as tablets when the diagonal is at least 7
        // inches.
        boolean isLargeScreen = false;
        if (context.getResources().getBoolean(R.bool.IsTablet)) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            return false;
        }
        if (getScreenDiagonalInches(context) >= 7.0d) {
            isLargeScreen = true;
        }
        return isLargeScreen;
    }

    public static boolean isTabletWithUri(Context context, Uri uri) {
        // Also needs a non-null uri whose text is not empty.
        return isTablet(context) && uri != null && !uri.toString().isEmpty();
    }

    public static Integer[] getGridCellSize(Context context) {
        // Returns {width, height} in px for a grid cell, the height being width × 1.301886
        // rounded. In landscape above 1300 px, tablets use 75% of the width with three columns if
        // the diagonal exceeds 8 inches, else two; other landscape widths above 900 use two
        // columns and narrower ones one. Portrait uses one column over the full width (75% on
        // tablets).
        Integer[] size = new Integer[2];
        new DisplayMetrics();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (width > context.getResources().getDisplayMetrics().heightPixels) {
            if (width > 1300) {
                if (isTablet(context)) {
                    width = (int) (width * 0.75f);
                    if (getScreenDiagonalInches(context) > 8.0d) {
                        // n columns subtract n item gaps and two fragment margins before dividing:
                        // width 1600 scaled to 1200, gaps of 10 and margins of 16 give (1200 − 30
                        // − 32) / 3 = 379.
                        size[0] = Integer.valueOf((width - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_item_space_horizontal) * 3) + (context.getResources().getDimensionPixelSize(R.dimen.fragment_space) * 2))) / 3);
                    } else {
                        size[0] = Integer.valueOf((width - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_item_space_horizontal) * 2) + (context.getResources().getDimensionPixelSize(R.dimen.fragment_space) * 2))) / 2);
                    }
                } else {
                    size[0] = Integer.valueOf((width - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_item_space_horizontal) * 2) + (context.getResources().getDimensionPixelSize(R.dimen.fragment_space) * 2))) / 2);
                }
            } else if (width > 900) {
                size[0] = Integer.valueOf((width - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_item_space_horizontal) * 2) + (context.getResources().getDimensionPixelSize(R.dimen.fragment_space) * 2))) / 2);
            } else {
                size[0] = Integer.valueOf((width - (0 + (context.getResources().getDimensionPixelSize(R.dimen.fragment_space) * 2))) / 1);
            }
            // For the 379 px example, 379 × 1.301886 ≈ 493.4, rounded to 493.
            size[1] = Integer.valueOf((int) Math.round(size[0].intValue() * 1.301886d));
        } else {
            if (isTablet(context)) {
                width = (int) (width * 0.75f);
            }
            // fragment_space × 0 adds nothing, so a portrait cell spans the whole, possibly
            // scaled, width.
            size[0] = Integer.valueOf((width - (0 + (context.getResources().getDimensionPixelSize(R.dimen.fragment_space) * 0))) / 1);
            size[1] = Integer.valueOf((int) Math.round(size[0].intValue() * 1.301886d));
        }
        return size;
    }

    public static Integer[] getLandscapeCellSize(Context context) {
        // Same shape as getGridCellSize with poster gaps: landscape above 700 px uses five columns
        // minus six gaps, narrower landscape two columns minus one gap, and portrait three columns
        // minus four gaps. Here the tablet test is the IsTablet resource alone, not isTablet, and
        // landscape scales the width to 75% only above 1200 px.
        Integer[] size = new Integer[2];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        if (width > displayMetrics.heightPixels) {
            if (width > 1200) {
                if (context.getResources().getBoolean(R.bool.IsTablet)) {
                    width = (int) (width * 0.75f);
                }
                size[0] = Integer.valueOf((width - (0 + (context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 6))) / 5);
            } else if (width > 700) {
                size[0] = Integer.valueOf((width - (0 + (context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 6))) / 5);
            } else {
                size[0] = Integer.valueOf((width - (0 + context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal))) / 2);
            }
            size[1] = Integer.valueOf((int) Math.round(size[0].intValue() * 1.301886d));
        } else {
            if (context.getResources().getBoolean(R.bool.IsTablet)) {
                size[0] = Integer.valueOf((((int) (width * 0.75f)) - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 4) + 0)) / 3);
            } else {
                size[0] = Integer.valueOf((width - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 4) + 0)) / 3);
            }
            size[1] = Integer.valueOf((int) Math.round(size[0].intValue() * 1.301886d));
        }
        return size;
    }

    public static Integer[] getPosterCellSize(Context context) {
        // Like getLandscapeCellSize with four landscape columns minus five gaps and a taller
        // 1.601886 height ratio. Portrait phones get two columns minus three gaps, and portrait
        // tablets (by the IsTablet resource) three columns minus four over 75% of the width.
        Integer[] size = new Integer[2];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        if (width > displayMetrics.heightPixels) {
            if (width > 1200) {
                if (context.getResources().getBoolean(R.bool.IsTablet)) {
                    width = (int) (width * 0.75f);
                }
                size[0] = Integer.valueOf((width - (0 + (context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 5))) / 4);
            } else if (width > 700) {
                size[0] = Integer.valueOf((width - (0 + (context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 5))) / 4);
            } else {
                size[0] = Integer.valueOf((width - (0 + context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal))) / 2);
            }
            size[1] = Integer.valueOf((int) Math.round(size[0].intValue() * 1.601886d));
            // Landscape tablets, as judged by isTablet, use the shorter 1.401886 ratio: a 300 px
            // wide cell is 481 px tall normally and 421 px here.
            if (isTablet(context)) {
                size[1] = Integer.valueOf((int) Math.round(size[0].intValue() * 1.401886d));
            }
        } else {
            if (context.getResources().getBoolean(R.bool.IsTablet)) {
                size[0] = Integer.valueOf((((int) (width * 0.75f)) - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 4) + 0)) / 3);
            } else {
                size[0] = Integer.valueOf((width - ((context.getResources().getDimensionPixelSize(R.dimen.gridview_posters_item_space_horizontal) * 3) + 0)) / 2);
            }
            size[1] = Integer.valueOf((int) Math.round(size[0].intValue() * 1.601886d));
        }
        return size;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's actionBarSize attribute to pixels; a theme without it gives 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; when the identifier is not
        // found the result is 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    public static String padToTwoDigits(String value) {
        // Left-pads with zeros to two characters: "5" becomes "05" and "" becomes "00", while text
        // of two or more characters is returned as is.
        String padding = "";
        for (int i = 0; i < 2 - value.length(); i++) {
            padding = padding + "0";
        }
        return padding + value;
    }

    public static void putPrefString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static String getPrefString(Context context, String key) {
        // A null context or a missing key gives "".
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The push registration id that the backend accepted (BackendRegistrationService stores it).
     */
    public static String getDeviceToken(Context context) {
        return getPrefString(context, "com.cyneria.iq.gcm_reg_id");
    }

    public static String getPrefStringOrDefault(Context context, String key, String defaultValue) {
        // Same lookup, but the caller's default covers both the null-context and missing-key
        // cases.
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static int getPrefInt(Context context, String key) {
        // A missing key reads as 0.
        return context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setChildMode(Context context, boolean enabled) {
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        edit.putBoolean("com.cyneria.iq.child_mode", enabled);
        edit.apply();
    }

    public static boolean isChildMode(Context context) {
        // Child mode defaults to off when never saved.
        return context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getBoolean("com.cyneria.iq.child_mode", false);
    }

    public static void setMatchStarted(Context context, boolean started) {
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        edit.putBoolean("com.cyneria.iq.is_match_start", started);
        edit.apply();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds dp × density to the nearest pixel: 10 dp at density 2.625 is 26.25, plus 0.5 is
        // 26.75, truncated to 26.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static void saveUserSegment(Context context, Object userSegment) {
        // Serialized with Gson under user_segment_data; getUserSegment reads it back as User
        // whatever type was saved.
        String json = new Gson().toJson(userSegment);
        SharedPreferences.Editor edit = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).edit();
        edit.putString("com.cyneria.iq.user_segment_data", json);
        edit.apply();
    }

    public static Object getUserSegment(Context context) {
        User user;
        // Null when nothing is stored; callers cast the returned Object to User.
        String json = context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString("com.cyneria.iq.user_segment_data", null);
        if (json == null) {
            user = null;
        } else {
            user = new Gson().fromJson(json, User.class);
        }
        return user;
    }

    @SuppressLint({"UnspecifiedRegisterReceiverFlag", "InlinedApi"})
    public static void registerReceiverCompat(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, Context context) {
        // From API 26 (O) the receiver is registered with RECEIVER_NOT_EXPORTED so broadcasts from
        // other apps do not reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public static boolean isScreenSwitchEnabled(Context context) {
        // Defaults to true when the switch was never saved.
        return context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getBoolean("com.cyneria.iq.remote_controller_seetings_switch_screen", true);
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE it either shows an explanation dialog or requests read and
     * write access with request code 123, and returns null without sharing. With the permission it
     * inserts the image view's bitmap into MediaStore, opens a share chooser and returns the share
     * text.
     */
    public static String shareImage(Context context, String title, ImageView imageView, String shareLink) {
        Uri uri;
        // The image view's drawable must be a BitmapDrawable; any other drawable makes this cast
        // fail.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            Activity activity = (Activity) context;
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
                builder.setCancelable(true);
                builder.setTitle("BİLGİ");
                builder.setMessage("Paylaşım yapabilmeniz için Harici Depolama izinleri gerekmektedir.");
                builder.setPositiveButton(R.string.btn_ok, new PermissionDialogListener(context));
                builder.create().show();
                AnalyticsTracker.trackDialogDisplay(context, "Info", "Paylaşım yapabilmeniz için Harici Depolama izinleri gerekmektedir.");
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
            }
        }
        if (hasPermission) {
            // A failed insert returns null, so the uri put in the intent below is null.
            String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "StreamBox '" + title, (String) null);
            if (insertImage != null) {
                uri = Uri.parse(insertImage);
            } else {
                uri = null;
            }
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.putExtra("android.intent.extra.TITLE", "StreamBox Android");
            intent.putExtra("interactive_asset_uri", uri);
            intent.putExtra("top_background_color", "#33FF33");
            intent.putExtra("bottom_background_color", "#FF00FF");
            // A null shareLink puts a fixed default link into both subject and text.
            if (shareLink == null) {
                intent.putExtra("android.intent.extra.SUBJECT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - http://link.example/share");
                intent.putExtra("android.intent.extra.TEXT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - http://link.example/share");
            } else {
                intent.putExtra("android.intent.extra.SUBJECT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - " + shareLink);
                intent.putExtra("android.intent.extra.TEXT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - " + shareLink);
            }
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.menu_player_share)));
            // The returned string is the same text put in EXTRA_TEXT above.
            return intent.getStringExtra("android.intent.extra.TEXT");
        }
        return null;
    }

    public static void saveTrackPreference(Context context, TrackInfo.TrackType trackType, String language) {
        // Only Audio and Subtitle tracks are saved; other track types are ignored.
        if (trackType == TrackInfo.TrackType.Audio) {
            putPrefString(context, "user_asset_audio_type", language);
        } else if (trackType == TrackInfo.TrackType.Subtitle) {
            putPrefString(context, "user_asset_subtitle_type", language);
        }
    }

    public static VideoLanguage getSubtitleSettings(Context context) {
        AccountFragment.StreamQuality streamQuality;
        // Quality comes from the default preferences: the auto flag wins, then the HD flag, else
        // SD. HD sets High priority and SD Low, while AUTO leaves the priority as VideoLanguage
        // sets it; the subtitle language defaults to "TR" and audio to "ORG".
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences.getBoolean("streamQualityAuto", false)) {
            streamQuality = AccountFragment.StreamQuality.AUTO;
        } else if (defaultSharedPreferences.getBoolean("streamQuality", false)) {
            streamQuality = AccountFragment.StreamQuality.HD;
        } else {
            streamQuality = AccountFragment.StreamQuality.SD;
        }
        VideoLanguage videoLanguage = new VideoLanguage();
        videoLanguage.subtitleLanguage = getPrefStringOrDefault(context, "user_asset_subtitle_type", "TR");
        videoLanguage.audioLanguage = getPrefStringOrDefault(context, "user_asset_audio_type", "ORG");
        if (streamQuality == AccountFragment.StreamQuality.HD) {
            videoLanguage.setPriority(DownloadItem.Priority.High);
        } else if (streamQuality == AccountFragment.StreamQuality.SD) {
            videoLanguage.setPriority(DownloadItem.Priority.Low);
        }
        return videoLanguage;
    }

    public static boolean isCalledFromOwnApp(Activity activity) {
        // True when there is no calling activity or the caller's package is this app's own package
        // name; any other caller gives false.
        if (activity.getCallingActivity() != null && activity.getCallingActivity().getPackageName().equals("com.cyneria.tod.mobil")) {
            return true;
        }
        return activity.getCallingActivity() == null;
    }

    public static void startActivityIfAllowed(Activity activity, Intent intent, int requestCode) {
        // Starts the intent for a result only under the isCalledFromOwnApp rule; otherwise nothing
        // happens.
        if (isCalledFromOwnApp(activity)) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static long getPurchaseTime(ProductDetails details) {
        // Returns a price in micros: the one-time offer's price if there is one, else the first
        // pricing phase of the last subscription offer, else 0. A price of 9.99 comes back as
        // 9990000.
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = details.getOneTimePurchaseOfferDetails();
        if (oneTimeOffer != null) {
            return oneTimeOffer.getPriceAmountMicros();
        }
        if (offers != null && offers.size() > 0) {
            return offers.get(offers.size() - 1).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
        }
        return 0L;
    }

    public static String getPurchaseToken(ProductDetails details) {
        // Returns a currency code by the same precedence as getPurchaseTime, or "" when there is
        // neither kind of offer.
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = details.getOneTimePurchaseOfferDetails();
        if (oneTimeOffer != null) {
            return oneTimeOffer.getPriceCurrencyCode();
        }
        if (offers != null && offers.size() > 0) {
            return offers.get(offers.size() - 1).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
        }
        return "";
    }

    public static void showChangePasswordDialog(String message) {
        // The dialog is built on GlobalState's current activity, which therefore must be set. It
        // is not cancelable and gets a transparent window background, and a null or empty message
        // falls back to the default change-password text.
        final Context context = GlobalState.getInstance().currentActivity;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_password_change, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create();
        TextView messageView = dialogView.findViewById(R.id.popupMessage);
        Button changePasswordButton = dialogView.findViewById(R.id.changePasswordButton);
        Button closeButton = dialogView.findViewById(R.id.closeButton);
        if (message == null || message.isEmpty()) {
            messageView.setText(context.getResources().getString(R.string.label_change_password_message));
        } else {
            messageView.setText(message);
        }
        final ClickRouter changePasswordListener = new ClickRouter(dialog, context, 11);
        changePasswordButton.setOnClickListener(changePasswordListener);
        closeButton.setOnClickListener(new DialogButtonListener(dialog, 2));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void showSecureDeviceDialog(boolean showLaterButton, String message) {
        // Also built on GlobalState's current activity. The later button is made visible only when
        // asked, otherwise keeping its visibility from the layout, and a null message keeps the
        // layout's own text.
        Activity activity = GlobalState.getInstance().currentActivity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_secure_device_information, null);
        Dialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        TextView messageView = view.findViewById(R.id.validate_message);
        Button validateButton = view.findViewById(R.id.validate_device_button);
        Button laterButton = view.findViewById(R.id.later_button);
        ((ImageButton) view.findViewById(R.id.ib_close_dialog)).setOnClickListener(new DialogButtonListener(dialog, 25));
        if (showLaterButton) {
            laterButton.setVisibility(View.VISIBLE);
        }
        if (message != null) {
            messageView.setText(message);
        }
        validateButton.setOnClickListener(new ViewClickHandler(activity, dialog, 7));
        laterButton.setOnClickListener(new DialogButtonListener(dialog, 0));
        dialog.show();
    }

    public static void logout(Context context) {
        // Signs out locally: removes every offline download (downloading or queued ones get
        // resumeDownload first), clears the session preferences and the session key, resets child
        // mode and match start, and deletes the files in the download directory. It then clears
        // the cached profile and set-top boxes, drops the login cookie and logs a "logoutForm"
        // analytics event.
        for (DownloadItem2 download : (ArrayList<DownloadItem2>) (ArrayList) OfflineDownloadManager.requireSharedInstance().getAllDownloads()) {
            if (download.getStatus() == DownloadItem2.DownloadStatus.Downloading || download.getStatus() == DownloadItem2.DownloadStatus.Queued) {
                OfflineDownloadManager.requireSharedInstance().resumeDownload(download.getId());
            }
            OfflineDownloadManager.requireSharedInstance().removeDownload(download.getId(), error -> kotlin.Unit.INSTANCE);
        }
        removePref(context, "dtislogin");
        removePref(context, "com.cyneria.iq.usermail");
        removePref(context, "com.cyneria.iq.userid");
        removePref(context, "com.cyneria.iq.nielsenid");
        removePref(context, "com.cyneria.iq.user_segment_data");
        removePref(context, "user_match_beginning");
        removePref(context, "user_preffered_video_last_called_time");
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().remove("login_session_key").apply();
        setChildMode(context, false);
        setMatchStarted(context, false);
        // Only entries directly inside the download directory are deleted; File.delete does not
        // remove a subdirectory that still has contents.
        File directory = OfflineDownloadManager.requireSharedInstance().getDownloadDirectory();
        if (directory.exists() && directory.isDirectory()) {
            File[] listFiles = directory.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    file.delete();
                }
            }
        }
        TextHelper.getInstance().addListener(ListAction.LOGOUT_COMPLETED);
        DataCacheManager.getInstance().setUserProfile(null);
        ((ArrayList) DataCacheManager.getInstance().getSetTopBoxes()).clear();
        // LocalBroadcastManager keeps the "RefreshMenu" broadcast inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("RefreshMenu"));
        InitialValuesObject initValues;
        InitialDataModel.InitialResponse initialResponse = DataCacheManager.getInstance().getInitialData().getInitialResponse();
        // The login cookie name comes from the cached initial data, falling back to "uinf" when
        // the response or its init values are missing.
        String loginCookieName = (initialResponse == null || (initValues = initialResponse.getInitValues()) == null) ? "uinf" : initValues.getLoginCookieName();
        // The default CookieHandler must be a java.net.CookieManager, since it is cast to one
        // here.
        java.net.CookieManager cookieManager = (java.net.CookieManager) CookieHandler.getDefault();
        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
        cookieManager.getCookieStore().removeAll();
        // Every cookie except the login cookie is put back into the store
        for (HttpCookie httpCookie : cookies) {
            // A domain with a leading dot loses it before being used as the URI the cookie is
            // added back under: ".host" becomes "host".
            if (!httpCookie.getName().equals(loginCookieName)) {
                ((java.net.CookieManager) CookieHandler.getDefault()).getCookieStore().add(URI.create(httpCookie.getDomain().startsWith(".") ? httpCookie.getDomain().substring(1) : httpCookie.getDomain()), httpCookie);
            }
        }
        // After logout the landing page counts as shown and hard_reset_app is cleared.
        putPrefBoolean(context, "KEY_IS_LANDING_PAGE_SHOWN", true);
        putPrefBoolean(context, "hard_reset_app", false);
        Bundle bundle = new Bundle();
        // The screen name is added only when a current activity is known.
        if (GlobalState.getInstance().currentActivity != null) {
            bundle.putString("custom_screen_name", GlobalState.getInstance().currentActivity.getClass().getSimpleName());
        }
        FirebaseAnalytics.getInstance(context).logEvent("logoutForm", bundle);
        bundle.toString();
    }

    public static User getCurrentUser(Context context) {
        return (User) getUserSegment(context);
    }

    public static Intent buildShareIntent(Context context, String title, String imageKey, String shareLink) {
        Uri uri;
        VolleyManager volleyManager = VolleyManager.getInstance(context);
        // Creates the image cache on the shared VolleyManager when absent, so the lookup below
        // does not run against a null cache.
        if (volleyManager.imageCache == null) {
            volleyManager.imageCache = new BitmapMemoryCache();
        }
        Bitmap bitmap = (Bitmap) volleyManager.imageCache.get("Cache_" + imageKey);
        String cachePath = context.getCacheDir().getAbsolutePath().toString();
        String fileUri = null;
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // The app cache directory's absolute path is used as a child path under external
            // storage, so the file lands at the external root followed by that path.
            File directory = new File(externalStorageDirectory, cachePath);
            directory.mkdirs();
            File shareFile = new File(directory, "share.jpeg");
            String sharePath = shareFile.getAbsolutePath();
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(shareFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            fileUri = "file://" + sharePath;
        } catch (Exception ignored) {
        }
        if (fileUri != null) {
            uri = Uri.parse(fileUri);
        } else {
            uri = null;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TITLE", "StreamBox Android");
        intent.putExtra("interactive_asset_uri", uri);
        intent.putExtra("top_background_color", "#33FF33");
        intent.putExtra("bottom_background_color", "#FF00FF");
        if (shareLink == null) {
            intent.putExtra("android.intent.extra.SUBJECT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - http://link.example/share");
            intent.putExtra("android.intent.extra.TEXT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - http://link.example/share");
        } else {
            intent.putExtra("android.intent.extra.SUBJECT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - " + shareLink);
            intent.putExtra("android.intent.extra.TEXT", "StreamBox'te '" + title + "' izliyorum. #StreamBox - " + shareLink);
        }
        return intent;
    }
}
