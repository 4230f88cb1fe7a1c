/*
 * Maps the game's BaseSDK channel calls onto the YaYaWan SDK through one lazily created instance:
 * init, login, logout, payment, exit, role-data uploads and activity lifecycle events are all
 * forwarded to YaYaWan.getInstance(). Login takes two asynchronous steps: YaYaWan's login callback
 * passes the user to loginWithRn, which asks for verified info and only then reports a JSON string
 * with uid and token, plus birthday data when verification succeeds. The OAID lookup goes through
 * MdidSdkHelper. Login results and OAID results go to getSdkCallback() rather than to the callback
 * argument.
 */
package com.valbetro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWApiCallback;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;
import com.ralvalix.constant.RoleInfo;
import com.valbetro.base.BaseSDK;
import com.valbetro.base.ChannelSdkCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSDK extends BaseSDK {
    /**
     * Created by the first getInstance call; the second null check inside the lock stops two
     * threads from each creating an instance.
     */
    private static ChannelSDK instance = null;

    private ChannelSDK() {}

    public static ChannelSDK getInstance() {
        if (instance == null) {
            synchronized (ChannelSDK.class) {
                if (instance == null) {
                    instance = new ChannelSDK();
                }
            }
        }
        return instance;
    }

    @Override
    public void SDKInit(final Activity ac, final ChannelSdkCallback sdkCallback) {
        super.SDKInit(ac, sdkCallback);

        // The splash animation starts before initSdk; its callbacks only print to stdout and never
        // delay or block initialization.
        YaYaWan.getInstance().anim(ac, new YYWAnimCallBack() {
            @Override
            public void onAnimSuccess(String arg0, Object arg1) {
                System.out.println("播放动画成功");
            }

            @Override
            public void onAnimFailed(String arg0, Object arg1) {
                System.out.println("播放动画失败");
            }

            @Override
            public void onAnimCancel(String arg0, Object arg1) {
                System.out.println("播放动画退出");
            }
        });
        YaYaWan.getInstance().initSdk(ac);
    }

    @Override
    public void SDKLogin(final Activity ac, final ChannelSdkCallback sdkCallback) {
        super.SDKLogin(ac, sdkCallback);

        YaYaWan.getInstance().login(ac, new YYWUserCallBack() {
            @Override
            public void onLoginFailed(String arg0, Object arg1) {
            }

            @Override
            public void onLoginSuccess(YYWUser user, Object arg1) {
                // The login is not reported yet; the game hears of it only after loginWithRn's
                // verification step.
                loginWithRn(ac, user);//执行验证
            }

            @Override
            public void onLogout(Object arg0) {
                // A logout started from the channel side is passed straight to the game's
                // callback.
                sdkCallback.onLogOutCallback("Game Logout.");//登出回调
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void SDKLogout() {
        super.SDKLogout();
        YaYaWan.getInstance().logout(getActivity());
    }

    /**
     * Both verification outcomes report uid and token; a null or empty token makes either one
     * return without calling back at all.
     */
    void loginWithRn(final Activity activity, YYWUser user) {
        final String uid = user.uid;//这个里使用的是yy玩用户唯一标识
        final String token = user.token;
        YYWApiCallback apicb = new YYWApiCallback(){
            public void onVerifySuccess(String rnInfo){
                JSONObject resultJson = new JSONObject();
                if (judgeStrNull(token))
                    return;
                try {
                    resultJson.put("uid", uid);
                    resultJson.put("token", token);
                    JSONObject rnJson = new JSONObject(rnInfo);
                    // rn_data is added only when err_msg equals "success": an array holding the
                    // label "rn_bd" and then the bday value, so a bday of B gives ["rn_bd", B].
                    if ("success".equals(rnJson.opt("err_msg"))) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(0, "rn_bd");
                        jsonArray.put(1, rnJson.opt("bday"));
                        resultJson.put("rn_data", jsonArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getSdkCallback().onLoginChannelCallback(resultJson.toString());
            }
            // Cancelling verification still finishes the login, just without rn_data.
            public void onVerifyCancel(){
                JSONObject resultJson = new JSONObject();
                if (judgeStrNull(token))
                    return;
                try {
                    resultJson.put("uid", uid);
                    resultJson.put("token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getSdkCallback().onLoginChannelCallback(resultJson.toString());
            }
        };
        YaYaWan.getInstance().doGetVerifiedInfo(activity, apicb);
    }

    @Override
    public void SDKUploadInfo(String uploadType, final Activity ac, final RoleInfo roleInfo) {
        super.SDKUploadInfo(uploadType, ac,roleInfo);
        String gameUserId = roleInfo.getRoleId();
        String gameUserName = roleInfo.getRoleName();
        String gameUserLevel = roleInfo.getRoleLevel();
        String serverId = roleInfo.getServerId();
        String serverName = roleInfo.getServerName();
        String ctime = roleInfo.getRoleCreateTime();
        // Each upload type maps to a code for setData: create role "2", enter game "1", level up
        // "3"; any other type reaches only super.
        if (uploadType.equals("UPLOADTYPE_CREATEROLE")) {
            YaYaWan.getInstance().setData(ac, gameUserId, gameUserName, gameUserLevel, serverId, serverName, ctime, "2");
        } else if (uploadType.equals("UPLOADTYPE_ENTERGAME")) {
             YaYaWan.getInstance().setData(ac, gameUserId, gameUserName, gameUserLevel, serverId, serverName, ctime, "1");
        } else if (uploadType.equals("UPLOADTYPE_LEVELUP")) {
             YaYaWan.getInstance().setData(ac, gameUserId, gameUserName, gameUserLevel, serverId, serverName, ctime, "3");
        }
    }
    @Override
    public void SDKUploadInfo(String uploadType, final Activity ac, String gameUserId, String gameUserName, String gameUserLevel, String gameUserGender,
                              String serverId, String serverName, String roleGold, String roleVip, String role_power, String gameUserPartyid, String gameUserPartyname, String ctime) {
        // Same mapping as the RoleInfo version; gender, gold, vip, power and party fields go only
        // to super and never to YaYaWan.
        super.SDKUploadInfo(uploadType, ac, gameUserId, gameUserName, gameUserLevel, gameUserGender, serverId, serverName, roleGold, roleVip, role_power, gameUserPartyid, gameUserPartyname, ctime);
        if (uploadType.equals("UPLOADTYPE_CREATEROLE")) {
            YaYaWan.getInstance().setData(ac, gameUserId, gameUserName, gameUserLevel, serverId, serverName, ctime, "2");
        } else if (uploadType.equals("UPLOADTYPE_ENTERGAME")) {
            YaYaWan.getInstance().setData(ac, gameUserId, gameUserName, gameUserLevel, serverId, serverName, ctime, "1");
        } else if (uploadType.equals("UPLOADTYPE_LEVELUP")) {
            YaYaWan.getInstance().setData(ac, gameUserId, gameUserName, gameUserLevel, serverId, serverName, ctime, "3");
        }

    }

    @Override
    public void SDKPay(final Activity ac, HashMap<String, Object> data, final ChannelSdkCallback sdkCallback) {
        super.SDKPay(ac, data, sdkCallback);

        // pay_money must be a String holding a whole number, since Long.valueOf parses it; "600"
        // becomes 600, while a missing or non-numeric value throws NumberFormatException before
        // any order exists.
        String amount = (String) data.get("pay_money");
        String orderId = (String) data.get("order_id");
        Long money = Long.valueOf(amount);
        String goodDesc = (String) data.get("order_desc");

        // order_id is passed as both the first and the last constructor argument.
        YYWOrder order = new YYWOrder(orderId, goodDesc, money, orderId);//订单信息 ，CP方 订单的标识
        // Payment outcomes are only printed; none is passed back to sdkCallback here.
        YaYaWan.getInstance().pay(ac, order, new YYWPayCallBack() {
            @Override
            public void onPaySuccess(YYWUser user, YYWOrder order, Object arg2) {
                System.out.println("支付成功");
            }

            @Override
            public void onPayFailed(String arg0, Object arg1) {
                System.out.println("支付失败");
            }

            @Override
            public void onPayCancel(String arg0, Object arg1) {
                System.out.println("支付退出");
            }
        });
    }

    @Override
    public void SDKExit(final Activity ac, final ChannelSdkCallback sdkCallback) {
        // The game is told about the exit only when YaYaWan calls onExit.
        YaYaWan.getInstance().exit(ac, new YYWExitCallback() {
            @Override
            public void onExit() {
                sdkCallback.onExiGameCallback(true, "Game Eixt.");
            }
        });
    }

    @Override
    public void onGetChannelRealNameInfo(Activity ac) {
        // Only the base behaviour runs; YaYaWan is not called here.
        super.onGetChannelRealNameInfo(ac);


    }

    //生命周期方法
    @Override
    public void onCreate(Activity ac, Bundle savedInstanceState) {
        // Each lifecycle hook calls super first and then the YaYaWan method of the same name, so
        // the host activity must forward its events here for YaYaWan to see them.
        super.onCreate(ac, savedInstanceState);
        YaYaWan.getInstance().onCreate(ac);
    }

    @Override
    public void onStop(Activity ac) {
        super.onStop(ac);
        YaYaWan.getInstance().onStop(ac);
    }

    @Override
    public void onResume(Activity ac) {
        super.onResume(ac);
        YaYaWan.getInstance().onResume(ac);
    }

    @Override
    public void onPause(Activity ac) {
        super.onPause(ac);
        YaYaWan.getInstance().onPause(ac);
    }

    @Override
    public void onRestart(Activity ac) {
        super.onRestart(ac);
        YaYaWan.getInstance().onRestart(ac);
    }

    @Override
    public void onDestroy(Activity ac) {
        super.onDestroy(ac);
        YaYaWan.getInstance().onDestroy(ac);
    }

    @Override
    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(ac, requestCode, resultCode, data);
        YaYaWan.getInstance().onActivityResult(ac, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity ac, Intent intent) {
        super.onNewIntent(ac, intent);
        // YaYaWan's onNewIntent gets only the intent, not the activity.
        YaYaWan.getInstance().onNewIntent(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YaYaWan.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private boolean judgeStrNull(String input) {
        // Treats null and "" alike, so either makes the login callbacks and the OAID check count
        // the value as missing.
        return input == null || input.equals("");
    }

    /**
     * 功能描述:校验字符串是否全为数字
     *
     * @return boolean
     */
    public static boolean isNumeric(String str) {
        // Scans from the last character to the first; an empty string returns true because the
        // loop never runs, and null throws.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 功能描述:校验String是否为8位
     *
     * @return boolean
     */
    public static boolean isLength8(String time) {
        // Counts characters only, so any 8 characters pass and a null throws.
        return time.length() == 8;
    }

    @Override
    public void SDKGetOaid() {

        // InitSdk returns a code at once, while OAID results arrive later through OnSupport.
        int errCode = MdidSdkHelper.InitSdk(getActivity(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                //获取OAID值
                if (supported && !judgeStrNull(idSupplier.getOAID())) {
                    //返回oaid
                    getSdkCallback().onGetOaidCallback(true, idSupplier.getOAID());
                } else {
                    //返回false
                    getSdkCallback().onGetOaidCallback(false, "");
                }
            }
        });
        // Any returned code other than 1008614 reports failure right away, without waiting for
        // OnSupport.
        if (errCode != 1008614) {
            //返回false
            getSdkCallback().onGetOaidCallback(false, "");
        }
    }
}
