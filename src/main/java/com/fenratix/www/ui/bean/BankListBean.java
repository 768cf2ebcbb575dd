/*
 * Holds one pick-list entry; the fields are set only through a constructor and read through
 * getters.
 */
package com.fenratix.www.ui.bean;

/**
 * A bank or payment channel in a pick list: its icon, the name shown and the value sent to the server.
 */
public class BankListBean {
    private int icon;

    private String name;

    private String value;

    private boolean checked;

    public BankListBean(int icon, String name, String value) {
        // Delegates with checked false, so an entry made this way starts unselected.
        this(icon, name, value, false);
    }

    public BankListBean(int icon, String name, String value, boolean checked) {
        this.icon = icon;
        this.name = name;
        this.value = value;
        this.checked = checked;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
