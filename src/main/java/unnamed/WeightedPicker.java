/*
 * Picks one SegmentUrl from a list, first dropping any whose location or priority is still
 * excluded. After sorting, only the entries sharing the first one's priority compete, and one is
 * drawn at random in proportion to weight. The pick is remembered per group, so a group of two or
 * more seen before gets its earlier pick back.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class WeightedPicker {
    public final HashMap selections;
    public final Random random;
    /**
     * Both exclusion maps key a location or priority to the elapsedRealtime time until which it
     * stays excluded.
     */
    public final HashMap excludedLocations;
    public final HashMap excludedPriorities;

    public WeightedPicker() {
        Random random = new Random();
        this.selections = new HashMap<>();
        this.random = random;
        this.excludedLocations = new HashMap<>();
        this.excludedPriorities = new HashMap<>();
    }

    /**
     * Keeps the later of the stored and new time, so an exclusion is never shortened: with 500
     * stored, putting 300 leaves 500.
     */
    public static <T> void putMax(T key, long until, Map<T, Long> map) {
        if (map.containsKey(key)) {
            Long current = map.get(key);
            int sdkInt = ArrayUtil.sdkInt;
            until = Math.max(until, current.longValue());
        }

        map.put(key, until);
    }

    // Drops every entry whose time is not after the given one.
    public static <T> void removeExpired(long now, Map<T, Long> map) {
        // Keys are collected first and removed afterwards, because removing from a HashMap while
        // iterating its entrySet throws ConcurrentModificationException.
        ArrayList<T> expired = new ArrayList<>();
        for (Map.Entry<T, Long> entry : map.entrySet()) {
            if (entry.getValue() <= now) {
                expired.add(entry.getKey());
            }
        }

        for (int i = 0; i < expired.size(); ++i) {
            map.remove(expired.get(i));
        }
    }

    public final List<SegmentUrl> filterExcluded(List<SegmentUrl> list) {
        long now = SystemClock.elapsedRealtime();
        removeExpired(now, excludedLocations);
        removeExpired(now, excludedPriorities);
        ArrayList<SegmentUrl> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SegmentUrl url = list.get(i);
            if (!excludedLocations.containsKey(url.location) && !excludedPriorities.containsKey(url.priority)) {
                result.add(url);
            }
        }

        return result;
    }

    public final SegmentUrl select(List<SegmentUrl> list) {
        List<SegmentUrl> candidates = filterExcluded(list);
        // The cast holds because filterExcluded always returns an ArrayList.
        ArrayList<SegmentUrl> available = (ArrayList<SegmentUrl>) candidates;
        if (available.size() < 2) {
            return IteratorUtils.firstOrDefault(available.iterator(), null);
        }

        Collections.sort(candidates, DownloadEvent.value);
        // keys lists the (location, weight) pairs of the leading priority group. List and Pair
        // equality compare element by element, so an equal group finds its earlier pick in
        // selections.
        ArrayList keys = new ArrayList<>();
        int topPriority = available.get(0).priority;
        int index = 0;
        while (index < available.size()) {
            SegmentUrl url = available.get(index);
            if (topPriority != url.priority) {
                break;
            }

            keys.add(new Pair(url.location, Integer.valueOf(url.weight)));
            ++index;
        }

        // A group of one is returned directly and never stored.
        if (keys.size() == 1) {
            return available.get(0);
        }

        SegmentUrl chosen = (SegmentUrl) this.selections.get(keys);
        if (chosen == null) {
            List<SegmentUrl> group = available.subList(0, keys.size());
            int totalWeight = 0;
            for (int i = 0; i < group.size(); ++i) {
                totalWeight += group.get(i).weight;
            }

            // Weighted random pick within the top priority group.
            int target = this.random.nextInt(totalWeight);
            int cumulative = 0;
            int position = 0;
            while (true) {
                if (position >= group.size()) {
                    chosen = (SegmentUrl) SortComparator.last(group);
                    break;
                }

                chosen = group.get(position);
                cumulative += chosen.weight;
                if (target < cumulative) {
                    break;
                }

                ++position;
            }

            this.selections.put(keys, chosen);
            return chosen;
        }

        return chosen;
    }
}
