// Stand-in for the Geetest captcha v4 SDK's GTCaptcha4Config (com.geetest.captcha:captcha, not served by
// any registry). Members called by com.talberel.common.verify.GT4Geetest only.
package com.geetest.captcha;

public class GTCaptcha4Config {
    final int timeOut;
    final boolean canceledOnTouchOutside;

    private GTCaptcha4Config(Builder builder) {
        timeOut = builder.timeOut;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    public static class Builder {
        private int timeOut = 10000;
        private boolean canceledOnTouchOutside = true;

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
