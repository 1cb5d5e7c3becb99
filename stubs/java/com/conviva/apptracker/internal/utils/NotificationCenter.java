// Stand-in for the Conviva app tracker's notification center (conviva-android-tracker not served): posts named notifications to the observers added for them.
package com.conviva.apptracker.internal.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NotificationCenter {
    public interface FunctionalObserver {
        void apply(Map<String, Object> data);
    }

    private static final Map<String, List<FunctionalObserver>> observers = new HashMap<>();

    private NotificationCenter() {
    }

    public static synchronized void addObserver(String notificationType, FunctionalObserver observer) {
        List<FunctionalObserver> list = observers.get(notificationType);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(notificationType, list);
        }
        if (!list.contains(observer)) list.add(observer);
    }

    public static synchronized void removeObserver(FunctionalObserver observer) {
        for (List<FunctionalObserver> list : observers.values()) {
            list.remove(observer);
        }
    }

    /** Returns whether any observer took the notification. */
    public static boolean postNotification(String notificationType, Map<String, Object> data) {
        List<FunctionalObserver> targets;
        synchronized (NotificationCenter.class) {
            List<FunctionalObserver> list = observers.get(notificationType);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (FunctionalObserver observer : targets) {
            observer.apply(data);
        }
        return !targets.isEmpty();
    }
}
