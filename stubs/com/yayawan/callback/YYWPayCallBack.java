/* Stand-in for the YaYaWan channel SDK, which can't be had here: payment outcome. */
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
    void onPaySuccess(YYWUser user, YYWOrder order, Object arg2);

    void onPayFailed(String arg0, Object arg1);

    void onPayCancel(String arg0, Object arg1);
}
