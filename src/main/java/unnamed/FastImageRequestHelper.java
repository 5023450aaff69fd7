/*
 * createSource builds the image source from the JS map's uri and headers. createOptions then reads
 * the same map, together with that source, to choose Glide's priority and caching, so the source
 * has to be built first.
 */
package unnamed;

import android.app.Activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.talberel.rnmodule.fastimage.FastImageSource;

/**
 * Turns a FastImage source map from JS ({uri, headers, priority, cache}) into a source and Glide
 * options.
 */
public class FastImageRequestHelper {

    public static FastImageSource createSource(Activity activity, ReadableMap source) {
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        // Headers are optional: a missing or null map gives an empty header set, and every other
        // key is read as a string value.
        if (source.hasKey("headers") && source.getMap("headers") != null) {
            ReadableMap map = source.getMap("headers");
            ReadableMapKeySetIterator it = map.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                headers.addHeader(key, map.getString(key));
            }
        }
        // A map without uri yields a source with a null uri rather than throwing.
        return new FastImageSource(activity, source.hasKey("uri") ? source.getString("uri") : null, headers.build());
    }

    /**
     * priority "low"/"normal"/"high"; cache "immutable" (default), "web" (no disk or memory cache)
     * or "cacheOnly" (only what is cached). App resources are keyed by the app version.
     */
    public static RequestOptions createOptions(Activity activity, FastImageSource imageSource, ReadableMap source) {
        String priority = source.hasKey("priority") ? source.getString("priority") : "normal";
        String cache = source.hasKey("cache") ? source.getString("cache") : "immutable";
        // Example: {priority:"high", cache:"web"} gives HIGH priority, no disk cache and a skipped
        // memory cache. An unknown priority such as "urgent" falls back to NORMAL, and an unknown
        // cache mode acts as "immutable".
        RequestOptions options = new RequestOptions()
                .priority("low".equals(priority) ? Priority.LOW : "high".equals(priority) ? Priority.HIGH : Priority.NORMAL)
                .diskCacheStrategy("web".equals(cache) ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache("web".equals(cache))
                .onlyRetrieveFromCache("cacheOnly".equals(cache));
        // Resource images keep the same key across builds, so the app version signature makes
        // their cached copies expire after an app update.
        if (imageSource.isResource()) {
            options = options.signature(ApplicationVersionSignature.obtain(activity));
        }
        return options;
    }
}
