/*
 * Shows the history list for one entry, whose id is read from the PARAM_ENTRY_ID intent extra.
 * onCreate inflates the layout, binds the list and empty views, registers this activity with the
 * default EventBus, fills in the title bar and attaches a HistoryAdapter. It then queues a
 * HistoryLoadTask on the shared executor. Each MessageRefresh event received afterwards queues
 * another load task, until onDestroy unregisters the activity from the bus.
 */
package com.calvotro.ihour.ui.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.ihour.BaseActivity;
import com.calvotro.ihour.HistoryAdapter;
import com.calvotro.ihour.HistoryLoadTask;
import com.calvotro.ihour.HistoryRightIconClickListener;
import com.calvotro.ihour.R;
import com.calvotro.ihour.ViewUtils;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.ui.views.PinnedSectionListView;

import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseActivity {
    public HistoryAdapter adapter;
    /**
     * Null when the launching intent carries no PARAM_ENTRY_ID extra.
     */
    public String entryId;
    @BindView(R.id.list_view)
    public PinnedSectionListView mListView;
    @BindView(R.id.view_empty)
    public View mViewEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding runs right after setContentView, so mListView is set before it is used below.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.entryId = getIntent().getStringExtra("PARAM_ENTRY_ID");
        // Each register must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this activity.
        EventBus.getDefault().register(this);
        initTitleBar();
        ViewGroup viewGroup = this.mTitleBar;
        // The title bar can be absent, in which case the title text and the right-icon click
        // handler are both skipped.
        if (viewGroup != null) {
            TextView textView = (TextView) viewGroup.findViewById(R.id.textview_title);
            ((ImageView) this.mTitleBar.findViewById(R.id.imageview_right_icon)).setOnClickListener(new HistoryRightIconClickListener(this));
            textView.setText(getString(R.string.title_activity_history));
        }
        this.mListView.setShadowVisible(false);
        HistoryAdapter historyAdapter = new HistoryAdapter(this);
        this.adapter = historyAdapter;
        this.mListView.setAdapter(historyAdapter);
        // Loading is handed to the shared executor rather than run inline, and the task is given
        // this activity.
        ViewUtils.getExecutor().execute(new HistoryLoadTask(this));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread; the reload itself still goes to the
     * executor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefresh messageRefresh) {
        ViewUtils.getExecutor().execute(new HistoryLoadTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call no further refresh events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
