package unnamed;

import com.lc.stl.http.IApiCost;
import com.lc.stl.http.IRequest;
import com.lc.stl.http.IRequestWatcher;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Side table of the request type per request, for requests that keep no such field; entries go
 * with their request. Written through RequestTypeSetter.
 */
public class ApiCostHelper {

    public static final Map<IRequest, Integer> requestTypes = Collections.synchronizedMap(new WeakHashMap<IRequest, Integer>());

    /**
     * TYPE_SHORT_HTTP (-1) until one is set.
     */
    public static int requestType(IRequest request) {
        Integer type = requestTypes.get(request);
        return type == null ? IRequestWatcher.TYPE_SHORT_HTTP : type;
    }

    /**
     * Requests are not measured, so every request reports IApiCost.DEFAULT (all zero).
     */
    public static IApiCost apiCost(IRequest request) {
        return IApiCost.DEFAULT;
    }

    public static IApiCost costOf(IRequest request) {
        return apiCost(request);
    }
}
