package com.talberel.common.event;

/**
 * A permission request's result, posted on EventBus to the RN protocols that asked.
 */
public class ShowPermissionsEvent {
    private final int requestCode;
    private final int[] grantResults;

    public ShowPermissionsEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.grantResults = grantResults;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int[] getGrantResults() {
        return grantResults;
    }
}
