package com.calvotro.ihour;

/**
 * What ClickForwarder and TabSelectListener read and set on the view they serve: the item its
 * clicks report, the listener told of them, and the tab picked (1 or 2).
 */
public class ListenerHolder {

    public interface ClickListener {
        void onItemClick(Object item, int position, boolean flag);
    }

    public ClickListener clickListener;
    public Object item;
    public int selectedItem;
}
