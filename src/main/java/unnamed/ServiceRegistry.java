/*
 * Finds service registrar classes listed as meta-data on the ServiceDiscovery service component
 * and collects the services they provide. loadServices reads that meta-data, keeps the keys whose
 * value is the registrar marker, and orders their class names by ascending priority. It then loads
 * each class, and for each one that implements ServiceProvider it calls initialize() and adds what
 * getServices() returns. A missing component, a bad priority, or a class that cannot be found or
 * instantiated drops only that item, and the returned list is never null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;

import com.huawei.agconnect.core.ServiceDiscovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceRegistry {
    public final Context context;

    public final List<ServiceComponent> loadServices() {
        ArrayList<String> registrarNames = new ArrayList<>();
        PackageManager packageManager = this.context.getPackageManager();
        BaseBundle metaData;
        if (packageManager != null) {
            try {
                // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                // serviceInfo.metaData to be filled.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(
                        new ComponentName(this.context, ServiceDiscovery.class), 128);
                if (serviceInfo != null) {
                    metaData = serviceInfo.metaData;
                } else {
                    metaData = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.getLocalizedMessage();
                metaData = null;
            }
        } else {
            metaData = null;
        }
        if (metaData != null) {
            // Keyed by class name, so two entries naming the same class keep only the one put
            // last, in the bundle's key order.
            HashMap<String, Integer> priorities = new HashMap<>(10);
            for (String key : metaData.keySet()) {
                if ("com.huawei.agconnect.core.ServiceRegistrar".equals(metaData.getString(key))) {
                    // Keys are "className:priority" or just "className".
                    String[] parts = key.split(":");
                    // For example "Reg:10" gives priority 10 and "Reg" the default 1000, while a
                    // non-numeric priority or a key with more than one colon is skipped.
                    if (parts.length == 2) {
                        try {
                            priorities.put(parts[0], Integer.valueOf(parts[1]));
                            continue;
                        } catch (NumberFormatException e) {
                            e.getMessage();
                            continue;
                        }
                    }
                    if (parts.length == 1) {
                        priorities.put(parts[0], 1000);
                    }
                }
            }
            ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<>(priorities.entrySet());
            // Lower numbers come first, so Reg:5, Other and Third:20 load as Reg, Third, Other;
            // equal priorities keep the HashMap's unspecified order.
            Collections.sort(entries, new PriorityComparator());
            for (Map.Entry<String, Integer> entry : entries) {
                registrarNames.add(entry.getKey());
            }
        }
        ArrayList<ServiceComponent> services = new ArrayList<>();
        for (String name : registrarNames) {
            ServiceProvider provider;
            try {
                Class<ServiceProvider> providerClass = ServiceProvider.class;
                Class cls = Class.forName(name);
                // Classes that do not implement ServiceProvider are skipped, and newInstance needs
                // an accessible no-argument constructor.
                if (providerClass.isAssignableFrom(cls)) {
                    provider = (ServiceProvider) Class.forName(name).newInstance();
                } else {
                    cls.toString();
                    provider = null;
                }
            } catch (ClassNotFoundException e) {
                e.getMessage();
                provider = null;
            } catch (InstantiationException | IllegalAccessException e) {
                e.getLocalizedMessage();
                provider = null;
            }
            if (provider != null) {
                // initialize() runs before getServices() for each provider, and a null service
                // list adds nothing.
                provider.initialize();
                List found = provider.getServices();
                if (found != null) {
                    services.addAll(found);
                }
            }
        }
        services.size();
        return services;
    }

    public ServiceRegistry(Context context) {
        this.context = context;
    }

    public static final class PriorityComparator implements Serializable, Comparator {
        @Override
        public final int compare(Object first, Object second) {
            Map.Entry firstEntry = (Map.Entry) first;
            Map.Entry secondEntry = (Map.Entry) second;
            return ((Integer) firstEntry.getValue()).intValue() - ((Integer) secondEntry.getValue()).intValue();
        }
    }
}
