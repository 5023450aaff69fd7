/*
 * Time-based in-memory cache: put stores each value in a SoftReference with an absolute expiry
 * time, get returns it only up to that time, and a Timer started by the constructor sweeps expired
 * entries. The shared instance uses a 10,000 ms default lifetime. All cache-touching methods
 * synchronize on the manager.
 */
package com.lc.stl.http;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CacheManager<K, V> {

    public static CacheManager instance = new CacheManager(10 * 1000L);

    public static CacheManager getInstance() {
        return instance;
    }

    public Map<K, CacheEntry<V>> cache;
    public long defaultTtl = -1L;

    public CacheManager(long defaultTtl) {
        this.cache = new HashMap<>();
        this.defaultTtl = defaultTtl;
        Timer timer = new Timer();
        // Sweeps at once, then every defaultTtl * 100 ms: 10,000 * 100 = 1,000,000 ms for the
        // shared instance. A non-positive defaultTtl gives a non-positive period, which
        // Timer.schedule rejects with IllegalArgumentException.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                CacheManager.this.removeExpired();
            }
        }, 0L, defaultTtl * 100L);
    }

    public final synchronized void removeExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<K, CacheEntry<V>>> iterator = this.cache.entrySet().iterator();
        while (iterator.hasNext()) {
            CacheEntry<V> entry = iterator.next().getValue();
            if (now >= entry.expireTime) {
                iterator.remove();
            }
        }
    }

    public void put(K key, V value) {
        this.put(key, value, this.defaultTtl);
    }

    public synchronized void put(K key, V value, long ttl) {
        // A ttl of zero or less stores nothing and leaves any existing entry for the key in place.
        if (ttl > 0L) {
            CacheEntry<V> entry = new CacheEntry<>(value, System.currentTimeMillis() + ttl);
            this.cache.put(key, entry);
        }
    }

    public synchronized V get(K key) {
        CacheEntry<V> entry = this.cache.get(key);
        if (entry != null) {
            long expireTime = entry.expireTime;
            // Put at 1,000 with ttl 10,000 gives expireTime 11,000: a read at 11,000 still
            // succeeds, one at 11,001 removes the entry and returns null. A cleared soft reference
            // also yields null.
            if (System.currentTimeMillis() <= expireTime) {
                return entry.get();
            }
            cache.remove(key);
        }
        return null;
    }

    public synchronized void clearAll() {
        this.cache.clear();
    }

    public class CacheEntry<V> extends SoftReference<V> {
        public long expireTime;

        public CacheEntry(V referent, long ttl) {
            super(referent);
            this.expireTime = ttl;
        }
    }
}
