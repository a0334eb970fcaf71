/*
 * Backs a list adapter with a Cursor. changeCursor sets the cursor, dataValid and the _id column
 * index together, and the other methods read rows by moving that one shared cursor. Subclasses
 * supply bindView. This base never creates views, so getView and getDropDownView need a non-null
 * convertView. While no cursor is set, the adapter reports zero rows, null items and id 0.
 */
package com.calvotro.ihour;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorAdapterBase extends BaseAdapter implements Filterable {
    public boolean dataValid;
    public CursorFilter filter;
    public Cursor cursor;
    public int rowIdColumn;

    @Override
    public final int getCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // A position the cursor cannot reach is reported as an error here rather than binding
        // whatever row the cursor is on.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        if (convertView == null) {
            throw new NullPointerException();
        }
        bindView(convertView, cursor);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (dataValid) {
            cursor.moveToPosition(position);
            if (convertView == null) {
                throw new NullPointerException();
            }
            bindView(convertView, cursor);
            return convertView;
        } else {
            return null;
        }
    }

    @Override
    public final Object getItem(int position) {
        if (dataValid && cursor != null) {
            cursor.moveToPosition(position);
            // The cursor itself is returned, positioned on the row, so a later move by any caller
            // changes what this item reads.
            return cursor;
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        } else {
            return 0;
        }
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            CursorFilter cursorFilter = new CursorFilter();
            cursorFilter.adapter = this;
            filter = cursorFilter;
        }
        return filter;
    }

    public abstract void bindView(View view, Cursor cursor);

    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        // Passing the current cursor again changes nothing and, because oldCursor is cleared, does
        // not close it.
        if (newCursor == oldCursor) {
            oldCursor = null;
        } else {
            cursor = newCursor;
            if (newCursor != null) {
                // A new cursor must have an _id column, and its index feeds getItemId.
                rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                dataValid = true;
                notifyDataSetChanged();
            } else {
                rowIdColumn = -1;
                dataValid = false;
                notifyDataSetInvalidated();
            }
        }
        if (oldCursor != null) {
            // The replaced cursor is closed once the swap is done, so the adapter owns every
            // cursor given to it.
            oldCursor.close();
        }
    }
}
