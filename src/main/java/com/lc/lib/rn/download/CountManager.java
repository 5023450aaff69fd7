/*
 * Keeps one lazily created, process-wide hit counter per URL. count adds a hit, and countMax
 * reports whether a URL has reached 5 hits within a 10-minute window. Entries are created on first
 * count and are never removed.
 */
package com.lc.lib.rn.download;

import java.util.HashMap;
import java.util.Map;

public class CountManager {

    public volatile static CountManager instance;
    public Map<String, CountEntry> counts = new HashMap<>();
    public long createdAt = 0;

    /**
     * Uses double-checked locking; the volatile field makes the fully constructed instance visible
     * to other threads.
     */
    public static CountManager getInstance() {
        if (null == instance) {
            synchronized (CountManager.class) {
                if(null == instance) {
                    instance = new CountManager();
                }
            }
        }
        return instance;
    }

    public CountManager() {
        createdAt = System.currentTimeMillis();
    }

    public void count(String url) {
        CountEntry entry = counts.get(url);
        if (null == entry) {
            entry = new CountEntry(url);
            counts.put(url, entry);
        }
        entry.increment();
    }

    public boolean countMax(String url) {
        CountEntry entry = counts.get(url);
        // A URL that was never counted reports true, the same answer as a reached limit.
        if (null == entry) {
            return true;
        }
        return entry.isLimitReached();
    }

    public static class CountEntry {
        public String key;
        public int count;
        public long createdAt = System.currentTimeMillis();

        public CountEntry(String key) {
            this.key = key;
        }

        public void increment() {
            count += 1;
        }

        public boolean isLimitReached() {
            // The window restarts only when this check runs, because count does not look at time.
            // For example, 5 hits in the first minute return true, but a check 11 minutes after
            // the window began clears the count and returns false.
            if (System.currentTimeMillis() - createdAt > 10L * 60L * 1000L) {
                count = 0;
                createdAt = System.currentTimeMillis();
            }
            return count >= 5;
        }
    }
}
