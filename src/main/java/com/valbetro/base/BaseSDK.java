/*
 * Base of a channel layer: keeps the activity and callback of the last init, login or pay call for
 * the subclass's later, asynchronous results. The other hooks do nothing here; a channel overrides
 * the ones it needs.
 */
package com.valbetro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvalix.constant.RoleInfo;

import java.util.HashMap;

/**
 * Subclasses override the hooks they need and read the kept pair back through the two getters.
 */
public class BaseSDK {
    /**
     * Both fields hold only the values of the most recent call. They start null, and each SDKInit,
     * SDKLogin or SDKPay call overwrites them.
     */
    private Activity activity;
    private ChannelSdkCallback sdkCallback;

    public Activity getActivity() {
        return activity;
    }

    public ChannelSdkCallback getSdkCallback() {
        return sdkCallback;
    }

    private void keep(Activity ac, ChannelSdkCallback callback) {
        activity = ac;
        sdkCallback = callback;
    }

    public void SDKInit(Activity ac, ChannelSdkCallback sdkCallback) {
        keep(ac, sdkCallback);
    }

    public void SDKLogin(Activity ac, ChannelSdkCallback sdkCallback) {
        keep(ac, sdkCallback);
    }

    /**
     * The order data is ignored here; only the activity and callback are kept.
     */
    public void SDKPay(Activity ac, HashMap<String, Object> data, ChannelSdkCallback sdkCallback) {
        keep(ac, sdkCallback);
    }

    /**
     * Logout and the OAID lookup have no callback parameter, so a subclass that reports them has
     * to find the receiver elsewhere, such as getSdkCallback.
     */
    public void SDKLogout() {}

    public void SDKUploadInfo(String uploadType, Activity ac, RoleInfo roleInfo) {}

    public void SDKUploadInfo(String uploadType, Activity ac, String gameUserId, String gameUserName, String gameUserLevel, String gameUserGender,
                              String serverId, String serverName, String roleGold, String roleVip, String role_power, String gameUserPartyid, String gameUserPartyname, String ctime) {}

    /**
     * Unlike init, login and pay, exit does not keep its activity or callback.
     */
    public void SDKExit(Activity ac, ChannelSdkCallback sdkCallback) {}

    public void onGetChannelRealNameInfo(Activity ac) {}

    public void SDKGetOaid() {}

    public void onCreate(Activity ac, Bundle savedInstanceState) {}

    public void onStop(Activity ac) {}

    public void onResume(Activity ac) {}

    public void onPause(Activity ac) {}

    public void onRestart(Activity ac) {}

    public void onDestroy(Activity ac) {}

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Activity ac, Intent intent) {}

    /**
     * This is the only hook without an activity argument.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
