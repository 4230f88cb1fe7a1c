/*
 * Example host: a game activity that forwards its lifecycle to ChannelSDK, runs every channel job,
 * shows the saved accounts and a progress web view, and prints each callback it gets.
 */
package com.valbetro.example;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.constant.RoleInfo;
import com.ralvalix.ui.AccountLoginPanel;
import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.ui.webview.ProgressWebView;
import com.ralvalix.util.ResourceUtil;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

import java.util.HashMap;

/**
 * A host activity that is also its own ChannelSdkCallback, so every result the channel layer
 * reports ends in one of the four print methods at the end of the class.
 */
public class GameActivity extends Activity implements ChannelSdkCallback {
    /**
     * This is the process-wide instance. Whatever SDKInit, SDKLogin or SDKPay keep in it stays
     * there for any other code that calls getInstance.
     */
    private final ChannelSDK sdk = ChannelSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.onCreate(this, savedInstanceState);
        // Passing this twice makes the activity both the host and the receiver of results, and
        // BaseSDK keeps the pair. ChannelSDKTest expects the splash animation to finish before the
        // channel's initSdk runs.
        sdk.SDKInit(this, this);
        // The names must be in the user table before AccountLoginPanel is built, because the panel
        // reads the table only in its constructor. The table has no key, so each onCreate adds
        // both names again.
        SQLiteDatabase db = new AccountDbHelper(this).getWritableDatabase();
        for (String name : new String[]{"ann", "bob"}) {
            db.execSQL("insert into user(name) values(?)", new Object[]{name});
        }
        db.close();
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        AccountLoginPanel panel = new AccountLoginPanel(this);
        ProgressWebView web = new ProgressWebView(this, null);
        web.loadData("<html><body>Welcome back</body></html>", "text/html", "utf-8");
        screen.addView(panel);
        screen.addView(web);
        setContentView(screen);
        // The panel's constructor sets the adapter, so the adapter exists as soon as the panel
        // does.
        ListView list = (ListView) panel.findViewById(ResourceUtil.getViewId(this, "account_list"));
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position. These rows
            // are only read for their names and are never attached.
            TextView name = (TextView) rows.getView(i, null, list).findViewById(ResourceUtil.getViewId(this, "history_account"));
            System.out.println("saved account: " + name.getText());
        }
    }

    /**
     * Runs each channel job once, in this order. SDKGetOaid and SDKLogout take no callback;
     * ChannelSDKTest sets one through SDKInit or SDKLogin before it calls them.
     */
    public void play() {
        sdk.SDKLogin(this, this);
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel("1");
        role.setServerId("s1");
        role.setServerName("north");
        role.setRoleCreateTime("1700000000");
        // Each type is uploaded in both forms. Per ChannelSDKTest, the three types map to codes 2,
        // 1 and 3. The long form sends only the id, name, level, server id, server name and create
        // time.
        for (String type : new String[]{"UPLOADTYPE_CREATEROLE", "UPLOADTYPE_ENTERGAME", "UPLOADTYPE_LEVELUP"}) {
            sdk.SDKUploadInfo(type, this, role);
            sdk.SDKUploadInfo(type, this, "r2", "mage", "2", "f", "s1", "north", "50", "0", "100", "p1", "guild", "1700000001");
        }
        HashMap<String, Object> order = new HashMap<>();
        // pay_money must be a whole number written as a string. ChannelSDKTest expects "600" to
        // become money 600 and "6.5" to throw NumberFormatException.
        order.put("pay_money", "600");
        order.put("order_id", "order-1");
        order.put("order_desc", "60 gems");
        order.put("product_name", "gems");
        order.put("role_name", "hero");
        order.put("server_id", "s1");
        // With order_id o1 and order_desc gems, ChannelSDKTest expects YYWOrder(o1, gems, 600,
        // o1), where the order id is repeated as the extra field.
        sdk.SDKPay(this, order, this);
        sdk.SDKGetOaid();
        sdk.SDKLogout();
        sdk.SDKExit(this, this);
    }

    @Override
    protected void onResume() {
        // Each lifecycle override runs the framework's own handling first, then passes the same
        // event on to the channel layer.
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This event is forwarded without the activity, unlike the other events.
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onLoginChannelCallback(String result) {
        System.out.println("game heard login: " + result);
    }

    public void onLogOutCallback(String message) {
        System.out.println("game heard logout: " + message);
    }

    public void onExiGameCallback(boolean exit, String message) {
        System.out.println("game heard exit: " + exit + " " + message);
    }

    public void onGetOaidCallback(boolean found, String oaid) {
        System.out.println("game heard oaid: " + found + " " + oaid);
    }
}
