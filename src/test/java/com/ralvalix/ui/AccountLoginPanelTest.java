/*
 * Checks the saved-accounts panel against the SQLite user table under Robolectric. Each test seeds
 * names through panelOver, which inserts them before building the panel because the panel reads
 * the table only when it is constructed. The tests then work with rows taken from the panel's
 * adapter. Pressing a row's item_close view is expected to delete that name from both the table
 * and the adapter, and to show emptyView once no names remain. It must also act on the account a
 * recycled row currently shows, and clear the stored login in the ninsw preferences only when that
 * login's account is removed.
 */
package com.ralvalix.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginPanelTest {
    /**
     * The activity is built but not created; it serves only as the Context for resources, the
     * database and the preferences.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private ListView panelList(AccountLoginPanel panel) {
        return (ListView) panel.findViewById(ResourceUtil.getViewId(activity, "account_list"));
    }

    private AccountLoginPanel panelOver(String... names) {
        SQLiteDatabase db = new AccountDbHelper(activity).getWritableDatabase();
        for (String name : names) {
            db.execSQL("insert into user(name) values(?)", new Object[]{name});
        }
        db.close();
        return new AccountLoginPanel(activity);
    }

    /**
     * Reads the table straight from the database, so the assertions see what was actually deleted
     * independently of the adapter.
     */
    private List<String> saved() {
        List<String> names = new ArrayList<>();
        Cursor cursor = new AccountDbHelper(activity).getReadableDatabase().rawQuery("select name from user", null);
        while (cursor.moveToNext()) names.add(cursor.getString(0));
        cursor.close();
        return names;
    }

    private String text(View row, String id) {
        return ((TextView) row.findViewById(ResourceUtil.getViewId(activity, id))).getText().toString();
    }

    private void close(View row) {
        row.findViewById(ResourceUtil.getViewId(activity, "item_close")).performClick();
    }

    @Test
    public void showsSavedNamesAndRemovesThemUntilEmpty() {
        AccountLoginPanel panel = panelOver("ann", "bob");
        ListView list = panelList(panel);
        ListAdapter adapter = list.getAdapter();
        // There are two rows, so emptyView starts hidden.
        assertEquals(View.GONE, panel.emptyView.getVisibility());
        assertEquals("ann", text(adapter.getView(0, null, list), "history_account"));
        View second = adapter.getView(1, null, list);
        assertEquals("bob", text(second, "history_account"));
        // Removing bob at position 1 leaves ann as the only row and the only stored name.
        close(second);
        assertEquals(List.of("ann"), saved());
        assertEquals(1, adapter.getCount());
        assertEquals(View.GONE, panel.emptyView.getVisibility());
        // Position 0 now holds the last account, so removing it empties both the adapter and the
        // table.
        close(adapter.getView(0, null, list));
        assertEquals(0, adapter.getCount());
        assertEquals(List.of(), saved());
        assertEquals(View.VISIBLE, panel.emptyView.getVisibility());
        // A fresh panel over the emptied table shows emptyView from its constructor, not only
        // after a removal.
        assertEquals(View.VISIBLE, new AccountLoginPanel(activity).emptyView.getVisibility());
    }

    @Test
    public void reusedRowRemovesTheAccountItNowShows() {
        AccountLoginPanel panel = panelOver("ann", "bob", "cy");
        ListView list = panelList(panel);
        View row = list.getAdapter().getView(0, null, list);
        // The row made for ann at position 0 is passed back as convertView for position 2, so it
        // now shows cy. Closing it must delete cy, not ann.
        row = list.getAdapter().getView(2, row, list);
        close(row);
        assertEquals(List.of("ann", "bob"), saved());
    }

    @Test
    public void removingTheSavedLoginsAccountClearsIt() {
        SharedPreferences sp = activity.getSharedPreferences("ninsw", 0);
        // commit writes synchronously, so the stored login is in place before the panel is built.
        // Mode 0 is MODE_PRIVATE.
        sp.edit().putString("username", "bob").putString("password", "p").commit();
        AccountLoginPanel panel = panelOver("ann", "bob");
        ListView list = panelList(panel);
        // Position 0 is ann; removing it must leave bob's stored login, password included,
        // untouched.
        close(list.getAdapter().getView(0, null, list));
        assertEquals("p", sp.getString("password", null));
        // Position 0 is now bob, the stored username, so removing it must clear both keys.
        close(list.getAdapter().getView(0, null, list));
        assertFalse(sp.contains("username"));
        assertFalse(sp.contains("password"));
    }
}
