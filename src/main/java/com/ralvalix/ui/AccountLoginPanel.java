/*
 * The login panel's saved-accounts part: lists the names of the user table through
 * AccountHistoryAdapter, and shows emptyView while there are none.
 */
package com.ralvalix.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.ui.account.AccountHistoryAdapter;
import com.ralvalix.ui.account.AccountItem;
import com.ralvalix.util.ResourceUtil;

import java.util.ArrayList;

/**
 * Builds its content once, in the constructor, so names added to the table later show only in a
 * new panel.
 */
public class AccountLoginPanel extends FrameLayout {
    /**
     * Public so tests can read it directly. The adapter also receives this panel, and the tests
     * expect emptyView to become visible when the last row is removed.
     */
    public View emptyView;

    public AccountLoginPanel(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's views to the panel, which lets the
        // findViewById calls below find them.
        inflate(context, ResourceUtil.getLayoutId(context, "yyrh_account_login_panel"), this);
        emptyView = findViewById(ResourceUtil.getViewId(context, "account_empty"));
        ArrayList<AccountItem> accounts = new ArrayList<AccountItem>();
        SQLiteDatabase db = new AccountDbHelper(context).getReadableDatabase();
        // There is no order by clause; the tests expect the rows in insertion order.
        Cursor cursor = db.rawQuery("select name from user", null);
        while (cursor.moveToNext()) {
            accounts.add(new AccountItem(cursor.getString(0)));
        }
        cursor.close();
        // The cursor and database are closed before the list is filled, so the adapter holds only
        // the copied names.
        db.close();
        emptyView.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
        ListView list = findViewById(ResourceUtil.getViewId(context, "account_list"));
        list.setAdapter(new AccountHistoryAdapter(this, context, accounts));
    }
}
