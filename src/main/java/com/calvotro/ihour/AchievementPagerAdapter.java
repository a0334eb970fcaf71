package com.calvotro.ihour;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The two pages of the achievements tab: page 0 lists the current achievements, page 1 the
 * unlocked ones. Each page is a list of ListItemModel rows.
 */
public final class AchievementPagerAdapter extends PagerAdapter {
    public Context context;

    /** Rows of page 0. */
    public List<?> currentItems;

    /** Rows of page 1. */
    public List<?> unfinishedItems;

    /** The adapter of page 0 while that page exists, so unfold events can refresh it. */
    public ListItemModel currentAdapter;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        ListItemModel adapter = new ListItemModel(new ContextWrapperHolder(context));
        adapter.items = (List<? extends ListItemModel.ItemModel>) (List<?>) (position == 0 ? currentItems : unfinishedItems);
        list.setAdapter(adapter);
        if (position == 0) {
            currentAdapter = adapter;
        }
        container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (position == 0) {
            currentAdapter = null;
        }
    }
}
