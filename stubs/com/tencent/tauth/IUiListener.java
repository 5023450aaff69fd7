// Stand-in for the QQ open SDK (com.tencent.tauth, not served): called members only.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onCancel();
}
