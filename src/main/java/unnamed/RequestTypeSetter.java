package unnamed;

import com.lc.stl.http.IRequest;

/**
 * Write side of ApiCostHelper's table: the type set here is what ApiCostHelper.requestType returns.
 */
public class RequestTypeSetter {

    public static void setRequestType(IRequest request, int requestType) {
        ApiCostHelper.requestTypes.put(request, requestType);
    }
}
