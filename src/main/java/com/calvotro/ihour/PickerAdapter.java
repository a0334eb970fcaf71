package com.calvotro.ihour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotro.ihour.models.DataTime;

import java.util.ArrayList;

/**
 * Rows of a PickerListView wheel (picker_list_item): each DataTime shows its title and subtitle,
 * one row itemHeight px tall. The lists carry two blank padding rows at each end.
 */
public final class PickerAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<DataTime> items;
    /** Row height in px. */
    public int itemHeight;

    public PickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.picker_list_item, parent, false);
        }
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        DataTime item = items.get(position);
        ((TextView) row.findViewById(R.id.text_item)).setText(item.getTextTitle());
        ((TextView) row.findViewById(R.id.item_secondary_text)).setText(item.getTextSubTitle());
        return row;
    }
}
