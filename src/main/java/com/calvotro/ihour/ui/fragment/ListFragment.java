/*
 * Shows a list that a UiTaskRunnable loads off the main thread, started on view creation and again
 * on most refresh messages. The result arrives as a LoadedEvent on the main thread, replaces items
 * and is pushed into the list adapter if one exists. A null or empty result hides the list and
 * shows an empty-state view with action buttons. That view is inflated once from a ViewStub and
 * kept until the view is destroyed. A non-empty result shows the list again and hides the
 * empty-state view.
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
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotro.ihour.BaseFragment;
import com.calvotro.ihour.ClickActionHandler;
import com.calvotro.ihour.ClickHandler3;
import com.calvotro.ihour.ClickHandler5;
import com.calvotro.ihour.ContextWrapperHolder;
import com.calvotro.ihour.ExecutorHub;
import com.calvotro.ihour.FragmentClickListener;
import com.calvotro.ihour.R;
import com.calvotro.ihour.UiTaskRunnable;
import com.calvotro.ihour.models.MessageRefresh;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment {
	@BindView(R.id.recycler_main)
	RecyclerView mRecyclerView;
	@BindView(R.id.stub_empty)
	ViewStub mStubEmpty;

	public ListItemModel adapter;
	public ArrayList items;
	public View emptyView;

	{
		layoutId = R.layout.fragment_analyst;
	}

	@Override
	public final void onCreateView(LayoutInflater inflater, ViewGroup container, ViewGroup root) {
		Context ctx = getContext();
		ExecutorHub.getInstance().execute(new UiTaskRunnable(7, ctx));

		ContextWrapperHolder holder = new ContextWrapperHolder(getContext());
		adapter = new ListItemModel(holder);
		// The adapter starts with the last delivered items, which are null before the first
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
		if (!isAdded()) {
			return;
		}

		int extra = m.getFreshExtra();
		// A refresh whose extra equals 2 is ignored; any other value starts a new load, so an
		// extra of 0, for example, reloads.
		if (extra != 2) {
			Context ctx = getContext();
			ExecutorHub hub = ExecutorHub.getInstance();
			hub.execute(new UiTaskRunnable(7, ctx));
			return;
		}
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
		if (items == null || items.size() == 0) {
			mRecyclerView.setVisibility(View.GONE);
			// A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
			// later empty results only make it visible again.
			if (emptyView == null) {
				emptyView = mStubEmpty.inflate();
				TextView top = emptyView.findViewById(R.id.txtTitleTop);
				top.setOnClickListener(new FragmentClickListener(3, this));

				// Wires the top area's two actions and the bottom action, each with its text, its
				// icon and its own click handler that receives this fragment.
				View vTopAction = emptyView.findViewById(R.id.vTopAction);
				TextView txt1 = vTopAction.findViewById(2131297242);
				ImageView img1 = vTopAction.findViewById(2131296740);
				TextView txt2 = vTopAction.findViewById(R.id.txtText);
				ImageView img2 = vTopAction.findViewById(R.id.imgText);
				txt1.setText(getString(R.string.action_address));
				img1.setImageResource(R.drawable.ic_map_pin);
				txt2.setText(getString(R.string.btn_get_achievement_info));
				img2.setImageResource(R.drawable.ic_credit_card);
				vTopAction.findViewById(R.id.vAction1).setOnClickListener(new ClickHandler5(1, this));
				vTopAction.findViewById(R.id.vAction2).setOnClickListener(new ClickActionHandler(3, this));
				View vBottomAction = emptyView.findViewById(R.id.vBottomAction);
				TextView txt3 = vBottomAction.findViewById(R.id.txtTitle);
				ImageView img3 = vBottomAction.findViewById(R.id.imgIcon);
				txt3.setText(getString(R.string.action_get_random));
				img3.setImageResource(R.drawable.ic_dice3);
				vBottomAction.setOnClickListener(new ClickHandler3(3, this));
			}
			emptyView.setVisibility(View.VISIBLE);
			return;
		} else {
			mRecyclerView.setVisibility(View.VISIBLE);
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the view inflated from the old layout lets the next view's stub be inflated on
		// the next empty result.
		emptyView = null;
	}

	public static final class LoadedEvent {
		/**
		 * Carries the loaded list; a null or empty list selects the empty-state view.
		 */
		public ArrayList items;
	}
}
