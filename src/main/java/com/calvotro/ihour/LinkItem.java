package com.calvotro.ihour;

/**
 * A settings row that opens a link: ActionClickListener (mode 0) starts the link from the
 * activity of the row's adapter.
 */
public class LinkItem {
    public final SettingListAdapter host;

    public LinkItem(SettingListAdapter host) {
        this.host = host;
    }
}
