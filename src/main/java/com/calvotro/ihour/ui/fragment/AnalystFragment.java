/*
 * Shows messages in a vertical RecyclerView. Loading runs on the shared executor through
 * LoadMessagesTask when the view is created and on every MessageRefresh. A LoadedEvent delivered
 * on the main thread replaces items and refreshes the adapter if it exists. Registration on the
 * default EventBus spans onCreate to onDestroy, which outlasts the view, so events can arrive when
 * there is no view; they then only update items.
 */
package com.calvotro.ihour.ui.fragment;

import com.calvotro.ihour.ListItemModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotro.ihour.BaseFragment;
import com.calvotro.ihour.ContextWrapperHolder;
import com.calvotro.ihour.ExecutorHub;
import com.calvotro.ihour.LoadMessagesTask;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.MessageRefresh;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class AnalystFragment extends BaseFragment {

	@BindView(R.id.recycler_main)
	RecyclerView mRecyclerView;

	public ListItemModel adapter;
	public ArrayList items;

	{
		layoutId = R.layout.fragment_analyst;
	}

	@Override
	public final void onCreateView(LayoutInflater inflater, ViewGroup container, ViewGroup root) {
		Context ctx = getContext();
		ExecutorHub.getInstance().execute(new LoadMessagesTask(ctx));

		ContextWrapperHolder holder = new ContextWrapperHolder(getContext());
		adapter = new ListItemModel(holder);
		// Seeds the new adapter with the last delivered list, which is null until the first
		// LoadedEvent.
		adapter.items = items;

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setAdapter(adapter);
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
	public void onEventMainThread(MessageRefresh m) {
		// Skips the reload when the fragment is not attached, since getContext would then return
		// null.
		if (!isAdded()) {
			return;
		}

		Context ctx = getContext();
		ExecutorHub.getInstance().execute(new LoadMessagesTask(ctx));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoadedEvent e) {
		if (!isAdded()) {
			return;
		}
		items = e.items;
		if (adapter != null) {
			adapter.items = items;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		mRecyclerView = null;
		// Cleared here so that a LoadedEvent arriving after the view is gone only stores items,
		// which the next onCreateView picks up.
		adapter = null;
	}

	public static final class LoadedEvent {
		public ArrayList items;
	}
}
