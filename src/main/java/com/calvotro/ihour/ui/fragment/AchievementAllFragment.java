/*
 * Shows achievements in two tabs backed by a ViewPager. On view creation it builds two item lists
 * from the activity's Realm through YearQueries.buildAchievementItems, one with the flag true and
 * one with false. It hands both lists to an AchievementPagerAdapter and shows the size of the
 * second list as the second tab's badge. From onCreate to onDestroy it listens on the default
 * EventBus for unfold messages, and each one rebuilds only the first list with every name unfolded
 * so far.
 */
package com.calvotro.ihour.ui.fragment;

import com.calvotro.ihour.ListItemModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calvotro.ihour.AchievementPagerAdapter;
import com.calvotro.ihour.BaseFragment;
import com.calvotro.ihour.BaseToolbarActivity;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.models.message.MessageAchievementUnfold;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AchievementAllFragment extends BaseFragment {

	public AchievementPagerAdapter pagerAdapter;
	/**
	 * Holds the names from every unfold message received, in arrival order. Nothing removes
	 * entries, so a repeated name is stored again and the list lasts as long as the fragment.
	 */
	public final ArrayList<String> unfoldedNames = new ArrayList<>();
	public long filterFlags;
	/**
	 * Set from the size of the second list (built with the flag false) and shown on the second
	 * tab's badge. It is not refreshed when unfold messages arrive.
	 */
	public long unlockedCount;
	@BindView(R.id.tab)
	TabLayout mTab;
	@BindView(R.id.view_pager)
	ViewPager mViewpager;

	{
		layoutId = R.layout.fragment_achievement_all;
	}

	@Override
	public final void reloadAchievements() {
		BaseAchievement.checkAchievementsWithEntry(getContext(), rootView, null, 6);
	}

	@Override
	public final void onCreateView(final LayoutInflater inflater, ViewGroup container, ViewGroup root) {
		Context context = getContext();
		BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();

		Context ctx = getContext();
		boolean isCurrentNeeded = true;
		// The first list starts with no unfolded names. The cast above fails with a
		// ClassCastException unless the host activity is a BaseToolbarActivity.
		ArrayList<Object> items = YearQueries.buildAchievementItems(ctx, activity.getRealm(), isCurrentNeeded, null, false);

		boolean isCurrentNeeded2 = false;
		BaseToolbarActivity activity2 = (BaseToolbarActivity) getActivity();
		ArrayList<Object> unfinished = YearQueries.buildAchievementItems(getContext(), activity2.getRealm(), isCurrentNeeded2, null, false);

		final TabLayout.Tab tabCurrent = mTab.newTab();
		final TabLayout.Tab tabFinish = mTab.newTab();

		View vCurrent = inflater.inflate(R.layout.item_tab_badge, null);
		View vFinish = inflater.inflate(R.layout.item_tab_badge, null);

		filterFlags = 128L;

		int size = unfinished.size();
		unlockedCount = size;

		((TextView) vCurrent.findViewById(R.id.txtTitle)).setText(R.string.page_all1);
		((TextView) vFinish.findViewById(R.id.txtTitle)).setText(R.string.page_all2);
		((TextView) vFinish.findViewById(R.id.txtBadge)).setText(String.valueOf(unlockedCount));

		tabCurrent.setCustomView(vCurrent);

		tabFinish.setCustomView(vFinish);

		// Selecting a tab sets the pager item from the tab's position, so adding tabs in a
		// different order changes which page each tab opens.
		mTab.addTab(tabCurrent);
		mTab.addTab(tabFinish);
		mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public final void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public final void onTabSelected(TabLayout.Tab tab) {
				mViewpager.setCurrentItem(tab.getPosition());
			}

			@Override
			public final void onTabUnselected(TabLayout.Tab tab) {
			}
		});

		pagerAdapter = new AchievementPagerAdapter();
		pagerAdapter.context = context;
		pagerAdapter.currentItems = items;

		// Pushes the new list into the page's list adapter only if the pager adapter already holds
		// one; when it does not, nothing is notified here.
		if (pagerAdapter.currentAdapter != null) {
			ListItemModel adapter = pagerAdapter.currentAdapter;
			adapter.items = (List) items;
			adapter.notifyDataSetChanged();
		}

		pagerAdapter.unfinishedItems = unfinished;
		mViewpager.setAdapter(pagerAdapter);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageAchievementUnfold m) {
		String name = m.getAchievementName();
		unfoldedNames.add(name);

		BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();
		Context context = getContext();
		boolean isCurrentNeeded = true;
		// Rebuilds the first list with the accumulated names; for example, after unfolding A and
		// then B, this call receives [A, B].
		ArrayList<Object> items = YearQueries.buildAchievementItems(context, activity.getRealm(), isCurrentNeeded, unfoldedNames, false);
		AchievementPagerAdapter adapter = pagerAdapter;
		adapter.currentItems = items;

		// Only the first page is refreshed, and only if its list adapter exists. The second list
		// and the badge count keep their values from view creation.
		if (adapter.currentAdapter != null) {
			ListItemModel adapter2 = adapter.currentAdapter;
			adapter2.items = (List) items;
			adapter2.notifyDataSetChanged();
		}
	}
}
