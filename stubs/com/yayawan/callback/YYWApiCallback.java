/* Stand-in for the YaYaWan channel SDK, which can't be had here: real-name verification outcome. */
package com.yayawan.callback;

public interface YYWApiCallback {
    void onVerifySuccess(String rnInfo);

    void onVerifyCancel();
}
