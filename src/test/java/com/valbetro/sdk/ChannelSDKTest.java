/*
 * Drives the ChannelSDK singleton against the YaYaWan and MSA stubs, which take their input from
 * system properties. Output is caught in two ways. Results the SDK reports to the game land in
 * heard through the anonymous callback, and lines the stubs print are captured by swapping
 * System.out for an in-memory stream. JUnit makes a new instance for each test, so heard and
 * printed start empty, and setUp clears the stub properties so each test begins with no player,
 * birthday or OAID.
 */
package com.valbetro.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.ralvalix.constant.RoleInfo;
import com.valbetro.base.ChannelSdkCallback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    /**
     * This instance is shared across tests; only its kept activity and callback change, and each
     * test passes its own.
     */
    private final ChannelSDK sdk = ChannelSDK.getInstance();
    private final List<String> heard = new ArrayList<>();
    private final ChannelSdkCallback game = new ChannelSdkCallback() {
        public void onLoginChannelCallback(String result) { heard.add("login " + result); }
        public void onLogOutCallback(String message) { heard.add("logout " + message); }
        public void onExiGameCallback(boolean exit, String message) { heard.add("exit " + exit + " " + message); }
        public void onGetOaidCallback(boolean found, String oaid) { heard.add("oaid " + found + " " + oaid); }
    };
    private Activity activity;
    private PrintStream stdout;
    private ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
        stdout = System.out;
        // With autoFlush set to true, each println reaches printed at once, so printed() sees it
        // without an explicit flush.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        for (String key : new String[]{"yayawan.uid", "yayawan.token", "yayawan.bday", "msa.oaid"}) {
            System.clearProperty(key);
        }
    }

    @After
    public void tearDown() {
        // Restores the real stdout so later tests and the runner print normally.
        System.setOut(stdout);
    }

    private String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void initKeepsActivityAndCallbackAndRunsAnimBeforeInitSdk() {
        sdk.SDKInit(activity, game);
        assertSame(activity, sdk.getActivity());
        assertSame(game, sdk.getSdkCallback());
        int anim = printed().indexOf("播放动画成功");
        // Both indices must exist and the animation text must come first. If initSdk were never
        // printed, indexOf would return -1 and the check would fail.
        assertTrue(anim >= 0 && anim < printed().indexOf("YaYaWan.initSdk"));
    }

    @Test
    public void loginReportsUidTokenAndBirthdayOnlyWhenVerified() {
        // There are four logins. A uid, token and birthday give a report whose rn_data holds the
        // birthday. Without the birthday, the report has only uid and token. An empty token or a
        // missing uid gives no report, so heard holds exactly two entries.
        System.setProperty("yayawan.uid", "u1");
        System.setProperty("yayawan.token", "t1");
        System.setProperty("yayawan.bday", "19900101");
        sdk.SDKLogin(activity, game);
        System.clearProperty("yayawan.bday");
        sdk.SDKLogin(activity, game);
        System.setProperty("yayawan.token", "");
        sdk.SDKLogin(activity, game);
        System.clearProperty("yayawan.uid");
        sdk.SDKLogin(activity, game);
        assertEquals(List.of("login {\"uid\":\"u1\",\"token\":\"t1\",\"rn_data\":[\"rn_bd\",\"19900101\"]}",
                "login {\"uid\":\"u1\",\"token\":\"t1\"}"), heard);
    }

    @Test
    public void logoutFromGameOrChannelReachesGame() {
        System.setProperty("yayawan.uid", "u1");
        // Logging in first matters because the stub's logout reaches only a listener stored by an
        // earlier login. No login is reported here, since setUp cleared the token.
        sdk.SDKLogin(activity, game);
        sdk.SDKLogout();
        assertEquals(List.of("logout Game Logout."), heard);
    }

    @Test
    public void uploadMapsTypesToCodesInBothForms() {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel("7");
        role.setServerId("s1");
        role.setServerName("north");
        role.setRoleCreateTime("1700000000");
        // CREATEROLE is sent as code 2, ENTERGAME as 1 and LEVELUP as 3, while an unknown type
        // prints nothing in either form. The long form keeps only the id, name, level, server id,
        // server name and create time.
        sdk.SDKUploadInfo("UPLOADTYPE_CREATEROLE", activity, role);
        sdk.SDKUploadInfo("UPLOADTYPE_ENTERGAME", activity, role);
        sdk.SDKUploadInfo("UPLOADTYPE_LEVELUP", activity, "r2", "mage", "9", "m", "s2", "south", "5", "1", "80", "p", "party", "1700000001");
        sdk.SDKUploadInfo("UPLOADTYPE_OTHER", activity, role);
        sdk.SDKUploadInfo("UPLOADTYPE_OTHER", activity, "r2", "mage", "9", "m", "s2", "south", "5", "1", "80", "p", "party", "1700000001");
        assertEquals("YaYaWan.setData[r1, hero, 7, s1, north, 1700000000, 2]\n"
                + "YaYaWan.setData[r1, hero, 7, s1, north, 1700000000, 1]\n"
                + "YaYaWan.setData[r2, mage, 9, s2, south, 1700000001, 3]\n", printed());
    }

    @Test
    public void payHandsOrderOnAndPrintsUnpaid() {
        HashMap<String, Object> order = new HashMap<>();
        order.put("pay_money", "600");
        order.put("order_id", "o1");
        order.put("order_desc", "gems");
        sdk.SDKPay(activity, order, game);
        // The order gets id o1, the description as goods, money 600 as a Long, and the order id
        // repeated as the extra field. The stub's pay then fails, which prints the failure line.
        assertEquals("YaYaWan.pay[YYWOrder(o1, gems, 600, o1)]\n支付失败\n", printed());
        order.put("pay_money", "6.5");
        // Money is parsed as a whole number, so 6.5 throws before any order reaches the stub.
        assertThrows(NumberFormatException.class, () -> sdk.SDKPay(activity, order, game));
    }

    @Test
    public void exitIsReported() {
        sdk.SDKExit(activity, game);
        assertEquals(List.of("exit true Game Eixt."), heard);
    }

    @Test
    public void oaidFoundEmptyOrUnsupported() {
        // SDKGetOaid takes no callback, so SDKInit is called first to give it one to report to.
        sdk.SDKInit(activity, game);
        System.setProperty("msa.oaid", "oa-1");
        sdk.SDKGetOaid();
        // An empty OAID counts as not found but is still passed along as the empty string. With no
        // property, the stub returns an error code without calling its listener, yet the game
        // still hears false with an empty OAID.
        System.setProperty("msa.oaid", "");
        sdk.SDKGetOaid();
        System.clearProperty("msa.oaid");
        sdk.SDKGetOaid();
        assertEquals(List.of("oaid true oa-1", "oaid false ", "oaid false "), heard);
    }

    @Test
    public void lifecycleIsForwarded() {
        Intent intent = new Intent("x");
        sdk.onCreate(activity, null);
        sdk.onStop(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onRestart(activity);
        sdk.onDestroy(activity);
        sdk.onActivityResult(activity, 1, 2, intent);
        sdk.onNewIntent(activity, intent);
        sdk.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        String out = printed();
        // Only prefixes are matched, because each printed line includes the toString of the
        // activity or intent. The activity is placed inside the onActivityResult pattern to check
        // the order of the arguments.
        for (String method : new String[]{"onCreate[", "onStop[", "onResume[", "onPause[", "onRestart[", "onDestroy[",
                "onActivityResult[" + activity + ", 1, 2, ", "onNewIntent[Intent", "onRequestPermissionsResult[3, [p], [0]]"}) {
            assertTrue(method, out.contains("YaYaWan." + method));
        }
    }

    @Test
    public void numericAndLengthChecks() {
        // Any string made only of digits counts as numeric, the empty string included, while a
        // sign or a letter fails. isLength8 accepts exactly eight characters of any kind. Both
        // methods throw on null.
        assertTrue(ChannelSDK.isNumeric("0123"));
        assertTrue(ChannelSDK.isNumeric(""));
        assertFalse(ChannelSDK.isNumeric("12a4"));
        assertFalse(ChannelSDK.isNumeric("-1"));
        assertTrue(ChannelSDK.isLength8("abcdefgh"));
        assertFalse(ChannelSDK.isLength8("1234567"));
        assertThrows(NullPointerException.class, () -> ChannelSDK.isNumeric(null));
        assertThrows(NullPointerException.class, () -> ChannelSDK.isLength8(null));
    }
}
