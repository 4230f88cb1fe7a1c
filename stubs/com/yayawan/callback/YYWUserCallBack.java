/* Stand-in for the YaYaWan channel SDK, which can't be had here: login and logout outcome. */
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
    void onLoginFailed(String arg0, Object arg1);

    void onLoginSuccess(YYWUser user, Object arg1);

    void onLogout(Object arg0);

    void onCancel();
}
