package unnamed;

import com.lc.btl.lf.cache.BaseDiskCache;
import com.lc.btl.lf.cache.BaseMemoryCache;
import com.lc.btl.lf.cache.ICache;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes one item from a btl cache: from the list of a memory cache (under its lock), or by
 * rewriting the stored rows of a disk cache without it.
 */
public class CacheHelper {

    public static void remove(ICache cache, Object item) {
        if (cache instanceof BaseMemoryCache) {
            BaseMemoryCache memoryCache = (BaseMemoryCache) cache;
            synchronized (memoryCache) {
                memoryCache.cache.remove(item);
            }
        } else if (cache instanceof BaseDiskCache) {
            BaseDiskCache diskCache = (BaseDiskCache) cache;
            List items = new ArrayList(diskCache.transferFrom(diskCache.getDiskData()));
            if (items.remove(item)) {
                diskCache.clearData();
                diskCache.putDiskData(diskCache.transferTo(items));
            }
        }
    }
}
