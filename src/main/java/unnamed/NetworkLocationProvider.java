package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Holds one delegate whose type depends on the constructor used, and each method casts it.
 * requestLocation needs a NativeLocator (kind 3) and transform needs Resources; any other delegate
 * fails with ClassCastException.
 */
public final class NetworkLocationProvider implements ResultTransformer {
    public static NetworkLocationProvider instance;
    public Object delegate;

    public NetworkLocationProvider(DelegateHandle handle) {
        this.delegate = handle;
    }

    /**
     * Kind 1 gives a HashMap, kind 3 a NativeLocator, and every other kind a LoadStatusLiveData.
     */
    public NetworkLocationProvider(int kind) {
        if (kind != 1) {
            if (kind != 3) {
                this.delegate = new LoadStatusLiveData<>();
                return;
            } else {
                this.delegate = new NativeLocator();
                return;
            }
        }
        this.delegate = new HashMap<>();
    }

    public NetworkLocationProvider(Resources resources) {
        this.delegate = resources;
    }

    /**
     * The shared instance is built lazily with kind 0.
     */
    public static synchronized NetworkLocationProvider getInstance() {
        NetworkLocationProvider networkLocationProvider;
        synchronized (NetworkLocationProvider.class) {
            if (instance == null) {
                instance = new NetworkLocationProvider(0);
            }
            networkLocationProvider = instance;
        }
        return networkLocationProvider;
    }

    /**
     * A null updatesRequest is only logged and is not tracked. Once it is non-null, the request is
     * always tracked at the end, even if nothing was requested.
     */
    public final void requestLocation(LocationRequestHolder locationRequestHolder) {
        if (locationRequestHolder.updatesRequest == null) {
            Logger2.e("NLPProvider", "locationRequest is invalid");
            return;
        }
        StringBuilder message = CommonUtils.startBuilder("requestLocation, LocationRequest is ");
        message.append(locationRequestHolder.updatesRequest.getLocationRequest().toString());
        Logger2.e("NLPProvider", message.toString());
        NativeLocator nativeLocator = (NativeLocator) this.delegate;
        RequestLocationUpdatesRequest requestLocationUpdatesRequest = locationRequestHolder.updatesRequest;
        ae3 locationCallback = locationRequestHolder.callback;
        // Serializes requests that go through the same NativeLocator.
        synchronized (nativeLocator) {
            LocationRequest locationRequest = null;
            if (requestLocationUpdatesRequest != null && locationCallback != null) {
                locationRequest = requestLocationUpdatesRequest.getLocationRequest();
            }
            // A null callback also lands here, so the request is still tracked but never sent.
            if (locationRequest == null) {
                Logger2.error("NativeNetworkProvider", "requestLocationFromNative, illegal argument");
            } else {
                int priority = locationRequest.getPriority();
                String provider;
                // Only these four priority codes map to the network provider. Any other priority
                // leaves the provider empty, so nothing is requested.
                if (priority != 100 && priority != 102 && priority != 104 && priority != 300) {
                    provider = "";
                } else {
                    provider = "network";
                }
                if (!TextUtils.isEmpty(provider)) {
                    long interval = Math.min(locationRequest.getInterval(), Long.MAX_VALUE);
                    float displacement = Math.min(locationRequest.getSmallestDisplacement(), Float.MAX_VALUE);
                    // reflection failures fall back to the regular location updates
                    String nativeError = null;
                    try {
                        nativeLocator.requestLocationByNative(locationCallback, locationRequest, provider, interval,
                                displacement);
                    } catch (ClassNotFoundException e) {
                        nativeError = "requestLocationByNative ClassNotFoundException";
                    } catch (IllegalAccessException e) {
                        nativeError = "requestLocationByNative IllegalAccessException";
                    } catch (InstantiationException e) {
                        nativeError = "requestLocationByNative InstantiationException";
                    } catch (NoSuchMethodException e) {
                        nativeError = "requestLocationByNative NoSuchMethodException";
                    } catch (InvocationTargetException e) {
                        nativeError = "requestLocationByNative InvocationTargetException";
                    } catch (SecurityException e) {
                        Logger2.error("NativeNetworkProvider", "requestLocationByNative SecurityException");
                    } catch (Exception e) {
                        Logger2.error("NativeNetworkProvider", "requestLocationByNative other exception");
                    }
                    if (nativeError != null) {
                        Logger2.error("NativeNetworkProvider", nativeError);
                        nativeLocator.requestLocationUpdates(provider, interval, displacement, locationCallback);
                    }
                }
            }
        }
        RequestTracker.getInstance().track(locationRequestHolder.updatesRequest);
    }

    @Override // unnamed.ResultTransformer
    public final p92 transform(p92 resource, DecodeOptions decodeOptions) {
        return DrawableResourceFactory.obtain((Resources) this.delegate, resource);
    }
}
