/*
 * One saved account as the history list shows it.
 */
package com.ralvalix.ui.account;

public class AccountItem {
    public String name;

    public AccountItem(String name) {
        this.name = name;
    }
}
