package unnamed;

import com.lc.stl.http.IApiCost;
import com.lc.stl.http.IRequest;
import com.lc.stl.http.IRequestWatcher;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Side table of request type and cost per request, for requests that keep no such fields. Entries
 * go with their request. Written through RequestTypeSetter and setApiCost.
 */
public class ApiCostHelper {

    public static class Entry {
        public int requestType = IRequestWatcher.TYPE_SHORT_HTTP;
        public IApiCost apiCost = IApiCost.DEFAULT;
    }

    public static final Map<IRequest, Entry> entries = Collections.synchronizedMap(new WeakHashMap<IRequest, Entry>());

    public static Entry entryOf(IRequest request) {
        synchronized (entries) {
            Entry entry = entries.get(request);
            if (entry == null) {
                entry = new Entry();
                entries.put(request, entry);
            }
            return entry;
        }
    }

    /**
     * TYPE_SHORT_HTTP (-1) until one is set.
     */
    public static int requestType(IRequest request) {
        Entry entry = entries.get(request);
        return entry == null ? IRequestWatcher.TYPE_SHORT_HTTP : entry.requestType;
    }

    /**
     * IApiCost.DEFAULT (all zero) until the request has been measured.
     */
    public static IApiCost apiCost(IRequest request) {
        Entry entry = entries.get(request);
        return entry == null ? IApiCost.DEFAULT : entry.apiCost;
    }

    public static IApiCost costOf(IRequest request) {
        return apiCost(request);
    }

    public static void setApiCost(IRequest request, IApiCost apiCost) {
        entryOf(request).apiCost = apiCost;
    }
}
