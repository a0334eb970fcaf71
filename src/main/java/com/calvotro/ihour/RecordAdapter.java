package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.ui.activity.RecordActivity;
import com.calvotro.ihour.ui.views.DefaultImageView;
import com.calvotro.ihour.ui.views.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The record list of RecordActivity: month rows (view type 1, pinned while their month scrolls)
 * and record rows (view type 2). A tap on a record row opens its actions.
 */
public final class RecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public RecordActivity activity;
    /** Rows as YearQueries.buildRecordList makes them. */
    public List<DataDisplayModel> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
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
    public int getViewTypeCount() {
        return 2;
    }

    /** 0 for a month row, 1 for a record row. */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType() == 1 ? 0 : 1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataDisplayModel model = items.get(position);
        boolean header = getItemViewType(position) == 0;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    header ? R.layout.item_record_header : R.layout.item_record, parent, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText(model.getTitle());
        if (header) return view;
        ((TextView) view.findViewById(R.id.subtitle)).setText(model.getSubTitle());
        // The day and weekday show only on a day's first record.
        TextView days = view.findViewById(R.id.days);
        TextView tip = view.findViewById(R.id.tip);
        days.setText(model.isHasLine() ? model.getDays() : "");
        tip.setText(model.isHasLine() ? model.getTip() : "");
        ((DefaultImageView) view.findViewById(R.id.image_icon))
                .setImageURI(YearQueries.buildIconAssetPath(model.getIconUri()));
        view.setOnClickListener(new RecordItemClickListener(2, model, this));
        return view;
    }
}
