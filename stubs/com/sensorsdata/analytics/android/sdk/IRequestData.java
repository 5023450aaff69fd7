// Stand-in for IRequestData and SensorsDataAPI.setRequestImpl of the custom Sensors Analytics SDK build the
// app was made with (the served com.sensorsdata.analytics.android:SensorsAnalyticsSDK:6.0.0, which stays on
// the class path and does the tracking, lacks both). Impl.set registers one listener with the real SDK
// (SensorsDataAPI.addEventListener) that hands every tracked event, as a one-element JSON array, to the
// IRequestData last set, in place of the SDK's own upload.
package com.sensorsdata.analytics.android.sdk;

import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IRequestData {

    void request(String data) throws ConnectErrorException, ResponseErrorException, InvalidDataException;

    /** Stands in for SensorsDataAPI.setRequestImpl(IRequestData): a later call replaces the earlier one. */
    final class Impl {
        private static volatile IRequestData current;
        private static SensorsDataAPI registered;

        private Impl() {
        }

        public static synchronized void set(SensorsDataAPI api, IRequestData requestData) {
            current = requestData;
            if (registered == api) return;
            registered = api;
            api.addEventListener(new SAEventListener() {
                @Override
                public void trackEvent(JSONObject event) {
                    IRequestData target = current;
                    if (target == null) return;
                    try {
                        target.request(new JSONArray().put(event).toString());
                    } catch (Exception e) {
                        SALog.printStackTrace(e);
                    }
                }

                @Override
                public void login() {
                }

                @Override
                public void logout() {
                }

                @Override
                public void identify() {
                }

                @Override
                public void resetAnonymousId() {
                }
            });
        }
    }
}
