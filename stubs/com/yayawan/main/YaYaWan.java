/*
 * Stand-in for the YaYaWan channel SDK, which can't be had here; its sign-in and billing services
 * are not rebuilt. The player comes from the system properties yayawan.uid and yayawan.token, the
 * verified birthday from yayawan.bday; payment always answers unpaid. Other calls print what they got.
 */
package com.yayawan.main;

import android.app.Activity;
import android.content.Intent;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWApiCallback;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class YaYaWan {
    private static final YaYaWan INSTANCE = new YaYaWan();
    private YYWUserCallBack userCallBack;

    public static YaYaWan getInstance() {
        return INSTANCE;
    }

    private static void print(String method, Object... values) {
        System.out.println("YaYaWan." + method + Arrays.toString(values));
    }

    public void anim(Activity ac, YYWAnimCallBack callBack) {
        callBack.onAnimSuccess("anim", null);
    }

    public void initSdk(Activity ac) {
        print("initSdk", ac);
    }

    public void login(Activity ac, YYWUserCallBack callBack) {
        userCallBack = callBack;
        String uid = System.getProperty("yayawan.uid");
        if (uid == null) {
            callBack.onLoginFailed("no player", null);
            return;
        }
        YYWUser user = new YYWUser();
        user.uid = uid;
        user.token = System.getProperty("yayawan.token");
        callBack.onLoginSuccess(user, null);
    }

    public void logout(Activity ac) {
        if (userCallBack != null) {
            userCallBack.onLogout(ac);
        }
    }

    public void doGetVerifiedInfo(Activity ac, YYWApiCallback callback) {
        String bday = System.getProperty("yayawan.bday");
        if (bday == null) {
            callback.onVerifyCancel();
            return;
        }
        try {
            callback.onVerifySuccess(new JSONObject().put("err_msg", "success").put("bday", bday).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setData(Activity ac, String roleId, String roleName, String roleLevel, String serverId,
                        String serverName, String ctime, String type) {
        print("setData", roleId, roleName, roleLevel, serverId, serverName, ctime, type);
    }

    public void pay(Activity ac, YYWOrder order, YYWPayCallBack callBack) {
        print("pay", order);
        callBack.onPayFailed("unpaid", null);
    }

    public void exit(Activity ac, YYWExitCallback callback) {
        callback.onExit();
    }

    public void onCreate(Activity ac) {
        print("onCreate", ac);
    }

    public void onStop(Activity ac) {
        print("onStop", ac);
    }

    public void onResume(Activity ac) {
        print("onResume", ac);
    }

    public void onPause(Activity ac) {
        print("onPause", ac);
    }

    public void onRestart(Activity ac) {
        print("onRestart", ac);
    }

    public void onDestroy(Activity ac) {
        print("onDestroy", ac);
    }

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
        print("onActivityResult", ac, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        print("onNewIntent", intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        print("onRequestPermissionsResult", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }
}
