/*
 * Host-side stand-in: AMap's location SDK finds a place through AMap's cloud location service (network
 * location and the address of a fix), which this machine cannot reach. This shadow of
 * com.amap.api.location.AMapLocationClient answers the app's listener on the main thread instead: by
 * default there is no location on this host and each answer is an error; a test's own call,
 * setStandInLocation, sets the place that the answers carry. The served SDK's other classes stay.
 */
package host;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    private static AMapLocation standInLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (option != null && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location());
            }
        }
    };

    /** Sets the place that every client finds from now on; null leaves this host without a location. */
    public static void setStandInLocation(AMapLocation location) {
        standInLocation = location;
    }

    @Resetter
    public static void reset() {
        standInLocation = null;
    }

    private static AMapLocation location() {
        if (standInLocation == null) {
            AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            failure.setErrorInfo("no location service on this host");
            return failure;
        }
        standInLocation.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return standInLocation;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    @Implementation
    protected void stopLocation() {
        handler.removeCallbacks(answer);
    }

    @Implementation
    protected void onDestroy() {
        handler.removeCallbacks(answer);
        listener = null;
    }
}
