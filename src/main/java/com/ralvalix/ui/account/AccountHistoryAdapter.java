/*
 * Shows the saved login accounts in a list for the login panel, each row holding an account name
 * and a close icon. Tapping the icon deletes that account from the SQLite user table and from the
 * list, shows the host panel's empty view once no accounts remain, and redraws the list. The
 * adapter keeps the caller's list by reference, so each removal also changes the caller's copy.
 */
package com.ralvalix.ui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.util.ResourceUtil;
import com.ralvalix.ui.AccountLoginPanel;

import java.util.ArrayList;

public class AccountHistoryAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference, not copied, so removeAccount's removals show up in the caller's list too.
	 */
	public ArrayList<AccountItem> accounts;
	private LayoutInflater inflater = null;
	/**
	 * Panel whose emptyView is made visible once the last account is removed.
	 */
	private AccountLoginPanel host;
	
	public AccountHistoryAdapter(AccountLoginPanel host, Context context, ArrayList<AccountItem> accounts) {
		super();
		this.context = context;
		this.accounts = accounts;
		this.inflater = LayoutInflater.from(context);
		this.host = host;
	}
	

	/**
	 * Reads the name at position, deletes matching user rows, then drops the entry from the list;
	 * the list removal has to come last because the name lookup and the delete both read
	 * accounts.get(position).
	 */
	private void removeAccount(int position) {
		String name = accounts.get(position).name;

		SharedPreferences sp = context.getSharedPreferences("ninsw", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Only the account whose name is the saved username makes the editor remove the username
		// and password keys, and commit saves that removal.
		if(name.equals(sp.getString("username", ""))){
			editor.remove("username");
			editor.remove("password");
		}
		editor.commit();
		dbHelper = new AccountDbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The bound argument keeps the name out of the SQL text, so a name containing quotes still
        // matches literally.
        db.execSQL("delete from user where name = ?", new Object[]{accounts.get(position).name});

        db.close();
		accounts.remove(position);
		// Emptying the list turns on the host panel's placeholder; nothing in this adapter hides
		// it again.
		if(accounts.size() == 0){
			host.emptyView.setVisibility(View.VISIBLE);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the AccountItem; code that needs the account
		// reads accounts directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	AccountDbHelper dbHelper;
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AccountViewHolder holder;
		if(convertView == null){
			// A row is inflated only when there is no view to reuse; its views are then kept in
			// the tag holder, so later calls skip findViewById.
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyrh_user_list_item"), parent, false);
			holder = new AccountViewHolder();
			holder.accountText = convertView.findViewById(ResourceUtil.getViewId(context, "history_account"));
			holder.closeButton = convertView.findViewById(ResourceUtil.getViewId(context, "item_close"));
			// The listener is attached only when the row is first inflated, so it reads the
			// position that the button's tag holds at the time of the click.
			holder.closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeAccount((Integer) v.getTag());
				}
			});
			convertView.setTag(holder);
		}else{
			holder = (AccountViewHolder) convertView.getTag();
		}
		holder.closeButton.setTag(position);
		holder.accountText.setText(accounts.get(position).name);
		return convertView;
	}
	
	class AccountViewHolder{
		TextView accountText;
		ImageView closeButton;
	}
}
