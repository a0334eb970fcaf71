package com.calvotro.ihour;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvotro.clover_cloud.models.CSInboxEntity;

import java.util.List;

/**
 * The inbox page: one row per message (title, text), unread ones in bold. The host fills
 * {@link #entries} from each CSMessageInbox; a tap goes to the CS_ARG_CREATE_LISTENER listener.
 */
public class InboxFragment extends Fragment {

    /** The messages, newest first; null until the inbox arrives. */
    public List<CSInboxEntity.Entry> entries;

    /** The list's adapter; null until the view is created. */
    public InboxAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InboxCreateListener listener = (InboxCreateListener) requireArguments().getSerializable("CS_ARG_CREATE_LISTENER");
        ListView listView = new ListView(requireContext());
        adapter = new InboxAdapter();
        adapter.items = entries;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onEntryClick(adapter.items.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        return listView;
    }

    /** Rows of the inbox messages. */
    public static class InboxAdapter extends BaseAdapter {

        /** The messages shown; null shows none. */
        public List<CSInboxEntity.Entry> items;

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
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
            TextView row = convertView instanceof TextView
                    ? (TextView) convertView : new TextView(parent.getContext());
            int padding = DensityUtil.dp(16);
            row.setPadding(padding, padding, padding, padding);
            CSInboxEntity.Entry entry = items.get(position);
            row.setText(entry.content == null ? entry.title : entry.title + "\n" + entry.content);
            row.setTypeface(null, entry.read ? Typeface.NORMAL : Typeface.BOLD);
            return row;
        }
    }
}
