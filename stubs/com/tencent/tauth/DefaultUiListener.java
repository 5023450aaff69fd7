// Stand-in for the QQ open SDK (com.tencent.tauth, not served): called members only.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onCancel() {
    }
}
