/*
 * Loads service configuration for one app package on first use and answers path-style key lookups
 * from it. The first lookup or getRegion call that finds no configuration runs ensureInit.
 * ensureInit builds a ServicesConfig and a RouteResolver over it, then derives the region from the
 * "/region" and "/agcgw/url" values. lookup tries, in order, the instance cache, a per-key
 * resolver from CacheRegistry, and then the stored value, passing that value through the
 * RouteResolver when it is resolvable.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AppGalleryConfig extends ConfigBase {
    public volatile RouteResolver routeSource;
    public volatile ServicesConfig configSource;
    public final Context context;

    public final String packageName;
    public final Object lock = new Object();
    public final HashMap cache = new HashMap();

    /**
     * Starts as UNKNOWN; ensureInit replaces it only while it is still UNKNOWN.
     */
    public RegionCode region = RegionCode.UNKNOWN;

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final String getInstanceName() {
        return "DEFAULT_INSTANCE";
    }

    @Override
    public final String lookup(String key) {
        if (this.configSource == null) {
            ensureInit();
        }

        // key must not be null. Leading slashes are stripped and exactly one is put back, so
        // "//a/b" and "a/b" both become "/a/b", and "" becomes "/".
        int i = 0;
        String str = "";
        if (key.length() > 0) {
            while (i < key.length() && key.charAt(i) == '/') {
                i++;
            }
            str = key.substring(i);
        }

        key = "/" + str;
        String name = (String) cache.get(key);
        if (name == null) {
            HashMap resolvers = CacheRegistry.cache;
            CacheRegistry.NameResolver nameResolver;
            // A registered resolver is tried first; if it returns null, the lookup falls through
            // to the stored value.
            if (resolvers.containsKey(key) && (nameResolver = (CacheRegistry.NameResolver) resolvers.get(key)) != null) {
                name = nameResolver.resolveName(this);
            } else {
                name = null;
            }
            if (name == null) {
                String value = configSource.getString(key, null);
                name = RouteResolver.isResolvable(value) ? this.routeSource.resolve(value, null) : value;
            }
        }
        return name;
    }

    public final void ensureInit() {
        if (this.configSource == null) {
            synchronized (this.lock) {
                if (this.configSource == null) {
                    ServicesConfig servicesConfig = new ServicesConfig(this.context, this.packageName);
                    // routeSource is written before the volatile configSource. A thread that sees
                    // configSource set therefore also sees routeSource, which lookup uses right
                    // after its null check.
                    this.routeSource = new RouteResolver(servicesConfig);
                    this.configSource = servicesConfig;
                }
                if (this.region == RegionCode.UNKNOWN && this.configSource != null) {
                    this.region = RegionResolver.resolve(this.configSource.getString("/region", null), this.configSource.getString("/agcgw/url", null));
                }
            }
        }
    }

    public AppGalleryConfig(Context context, String str) {
        this.context = context;
        this.packageName = str;
    }

    @Override
    public final RegionCode getRegion() {
        // A null region is turned into UNKNOWN. Loading is attempted only while the configuration
        // is still absent.
        if (this.region == null) {
            this.region = RegionCode.UNKNOWN;
        }

        RegionCode regionCode = RegionCode.UNKNOWN;
        if (this.region == regionCode && this.configSource == null) {
            ensureInit();
        }

        if (this.region != null) {
            regionCode = this.region;
        }

        return regionCode;
    }
}
