/*
 * Shows today's date, time and list of items, and plays a short overlay animation when time is
 * added to an entry. bindViews checks the layout, builds the list from Realm and chooses between
 * the list and the empty view. EventBus messages then refresh the clock, reload the list on a
 * worker thread, rebind rows or start the overlay animation. A time-tick receiver is held from
 * attach to detach, and the EventBus registration from create to destroy. The overlay and its
 * animator are built lazily, shared with the two animation listeners through timeAddView, and
 * dropped in onDestroyView.
 */
package com.calvotro.ihour.ui.fragment;

import com.calvotro.ihour.AppPreferences;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotro.clover_app.views.CSMaxWidthRecyclerView;
import com.calvotro.ihour.AppUtils;
import com.calvotro.ihour.BaseFragment;
import com.calvotro.ihour.BaseToolbarActivity;
import com.calvotro.ihour.ContextWrapperHolder;
import com.calvotro.ihour.DateUtils2;
import com.calvotro.ihour.EmptyViewClickListener;
import com.calvotro.ihour.ListItemModel;
import com.calvotro.ihour.ExecutorHub;
import com.calvotro.ihour.TodayBinding;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.MessageShowAddTimeAnim;
import com.calvotro.ihour.models.MessageTimeTick;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.message.MessageTodayIconVisible;
import com.calvotro.ihour.ui.activity.WelcomeActivity;
import com.calvotro.ihour.ui.receiver.TimeReceiver;
import com.calvotro.ihour.ui.views.DefaultImageView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

public class TodayFragment extends BaseFragment {
    
    public TimeReceiver timeReceiver;
    
    @BindView(2131297166)
    TextView mTextDate;
    
    @BindView(2131297190)
    TextView mTextMonth;
    
    @BindView(2131297228)
    TextView mTextTime;
    
    @BindView(2131297252)
    TextView mTextWeek;
    
    @BindView(2131296991)
    RecyclerView mRecyclerView;
    
    @BindView(2131297088)
    ViewStub mStubEmpty;
    
    public Calendar calendar;
    
    public TodayBinding binding;
    
    public View emptyView;
    
    /**
     * Overlay added over the root on the first MessageShowAddTimeAnim; it is null before that and
     * after onDestroyView, and the animation listeners leave it alone while it is null.
     */
    public ViewGroup timeAddView;
    
    /**
     * Same list object as adapter.items; updateEmptyState reads it to choose between the list and
     * the empty view.
     */
    public ArrayList<Object> mData;
    
    public ListItemModel adapter;
    
    /**
     * Created once per view with both listeners attached, then reused for each add-time message.
     */
    public ValueAnimator valueAnimator;
    
    /**
     * Last value given to setUserVisibleHint; onResume runs the welcome check only while it is
     * true.
     */
    public boolean isVisibleToUser = false;
    
    public TodayFragment() {
        this.layoutId = 2131493051;
    }
    
    @Override
    public final void bindViews(LayoutInflater inflater, ViewGroup container, ViewGroup layoutView) {
        // Every view of the layout has to be present before the binding is built.
        int missingId = 2131296991;
        // missingId is advanced just before each lookup, so when the chain breaks it holds the
        // first absent ID, whose resource name goes into the NullPointerException.
        if ((CSMaxWidthRecyclerView) layoutView.findViewById(2131296991) != null) {
            missingId = 2131297088;
            if ((ViewStub) layoutView.findViewById(2131297088) != null) {
                missingId = 2131297166;
                if ((TextView) layoutView.findViewById(2131297166) != null) {
                    missingId = 2131297190;
                    if ((TextView) layoutView.findViewById(2131297190) != null) {
                        missingId = 2131297228;
                        if ((TextView) layoutView.findViewById(2131297228) != null) {
                            missingId = 2131297252;
                            if ((TextView) layoutView.findViewById(2131297252) != null) {
                                missingId = 2131297253;
                                TextView textWeekday = (TextView) layoutView.findViewById(2131297253);
                                if (textWeekday != null) {
                                    missingId = 2131297358;
                                    if ((FrameLayout) layoutView.findViewById(2131297358) != null) {
                                        // The root itself must be a ConstraintLayout, otherwise
                                        // this cast throws.
                                        ConstraintLayout layout = (ConstraintLayout) layoutView;
                                        binding = new TodayBinding(layout, textWeekday);
                                        // binding has to be set first, since updateDateTime writes
                                        // the weekday through binding.textWeekday.
                                        updateDateTime();
                                        // Loaded on the calling thread with the activity's Realm,
                                        // so the host activity must be a BaseToolbarActivity.
                                        mData = YearQueries.getTodayItems(getContext(), ((BaseToolbarActivity) getActivity()).getRealm());
                                        ContextWrapperHolder dataHolder = new ContextWrapperHolder(getContext());
                                        adapter = new ListItemModel(dataHolder);
                                        // The adapter holds the same list reference, so any later
                                        // swap must update both mData and adapter.items.
                                        adapter.items = (List) mData;
                                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                        // mRecyclerView must already be bound when bindViews runs,
                                        // since it is used directly here.
                                        mRecyclerView.setAdapter(adapter);
                                        updateEmptyState();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(layoutView.getResources().getResourceName(missingId)));
    }
    
    public final void updateEmptyState() {
        // A null list counts as empty.
        if (mData == null || mData.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            // A ViewStub can inflate only once, so the inflated view is kept; onDestroyView clears
            // it so that a new layout inflates its own.
            if (emptyView == null) {
                emptyView = mStubEmpty.inflate();
                TextView textView = emptyView.findViewById(2131297146);
                // Tapping this text in the empty view goes to an EmptyViewClickListener holding
                // this fragment.
                textView.setOnClickListener(new EmptyViewClickListener(this));
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (emptyView != null) emptyView.setVisibility(View.GONE);
        }
    }
    
    public final void updateDateTime() {
        // getContext() is needed below, so a detached fragment skips the update.
        if (!isAdded()) return;
        // The calendar is reused; later calls set it to the current time instead of allocating a
        // new one.
        if (calendar == null) calendar = Calendar.getInstance();
        else calendar.setTimeInMillis(System.currentTimeMillis());
        // Guards against a tick arriving before the views are bound; only mTextDate is checked,
        // and the other text views and binding are taken as bound with it.
        if (mTextDate != null) {
            mTextDate.setText(DateUtils2.formatField(calendar, 5));
            mTextWeek.setText(DateUtils2.getWeekText(getContext(), calendar));
            ((TextView) binding.textWeekday).setText(DateUtils2.getWeekdayText(getContext(), calendar).toUpperCase());
            // The month text uses a different DateUtils2 field in a Chinese locale.
            if (AppUtils.isChineseLocale(getContext())) {
                mTextMonth.setText(DateUtils2.formatField(calendar, 0));
            } else {
                mTextMonth.setText(DateUtils2.formatField(calendar, 11));
            }
            mTextTime.setText(DateUtils2.formatField(calendar, 7));
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK reaches only receivers registered in code, so it is registered here
        // rather than declared.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver = new TimeReceiver();
        
        // Registered on the activity and paired with unregisterReceiver in onDetach.
        getActivity().registerReceiver(timeReceiver, intentFilter);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared before the animator is ended, so the listeners find null and leave the old
        // overlay alone.
        timeAddView = null;
        emptyView = null;
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                valueAnimator.end();
            }
            // The listeners hold views of the destroyed layout.
            valueAnimator = null;
        }
    }
    
    @Override
    public final void onDetach() {
        super.onDetach();
        if (timeReceiver != null) {
            
            getActivity().unregisterReceiver(timeReceiver);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTimeTick event) {
        if (!isAdded()) return;
        updateDateTime();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // setUserVisibleHint can run before the fragment is added, and then its own check is
        // skipped; this repeats the check once the fragment resumes.
        if (isVisibleToUser && isAdded()) {
            Context ctx = getContext();
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(ctx);
            }
            // The welcome screen opens at most once: only when it hasn't been shown and at least
            // one active entry exists, after which the flag is set in memory and stored.
            if (!AppPreferences.showedWelcome) {
                boolean haveRecords = false;
                // Uses a Realm of its own, closed right after counting.
                Realm realm = Realm.getDefaultInstance();
                int count = (int) RealmEntry.getActiveEntryNum(realm);
                haveRecords = count > 0;
                realm.close();
                if (haveRecords) {
                    Context activity = getActivity();
                    activity.startActivity(new Intent(activity, WelcomeActivity.class));
                    Context prefContext = getContext();
                    // The static flag is set at once, so a later onResume or visibility change
                    // skips the check.
                    AppPreferences.showedWelcome = true;
                    PreferenceManager.getDefaultSharedPreferences(prefContext).edit().putBoolean("PREFERENCE_SHOWED_WELCOM", true).apply();
                }
            }
        }
    }
    
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Same welcome check as onResume, run here when the page becomes visible while the
        // fragment is already added.
        if (isVisibleToUser) {
            if (isAdded()) {
                Context ctx = getContext();
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(ctx);
                }
                if (!AppPreferences.showedWelcome) {
                    boolean haveRecords = false;
                    Realm realm = Realm.getDefaultInstance();
                    int count = (int) RealmEntry.getActiveEntryNum(realm);
                    haveRecords = count > 0;
                    realm.close();
                    if (haveRecords) {
                        Context activity = getActivity();
                        activity.startActivity(new Intent(activity, WelcomeActivity.class));
                        Context prefContext = getContext();
                        AppPreferences.showedWelcome = true;
                        PreferenceManager.getDefaultSharedPreferences(prefContext).edit().putBoolean("PREFERENCE_SHOWED_WELCOM", true).apply();
                    }
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefresh event) {
        if (!isAdded()) return;
        
        if (event.getFreshExtra() == 2) {
            return;
        }
        
        // The query runs on an executor with its own Realm, because a Realm instance belongs to
        // the thread that opened it; the result is then passed back to the UI thread.
        ExecutorHub.getExecutor().execute(() -> {
            Realm realm = Realm.getDefaultInstance();
            ArrayList<Object> data = YearQueries.getTodayItems(getContext(), realm);
            realm.close();
            Activity activity = getActivity();
            // The fragment may be detached by the time the query ends, and then the result is
            // dropped.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // mData and adapter.items are replaced together, so updateEmptyState sees the list
                // the adapter shows.
                mData = data;
                adapter.items = (List) data;
                adapter.notifyDataSetChanged();
                updateEmptyState();
            });
        });
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTodayIconVisible event) {
        if (!isAdded()) return;
        // Every row is bound again, so each reads the icon setting anew.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageShowAddTimeAnim event) {
        if (!isAdded()) return;
        if (isHidden()) return;
        RealmEntry entry = event.getRealmEntry();
        int record = event.getRecordMinute();
        // This dimension is both the overlay height and the slide distance given to the listeners.
        int offset = (int) getResources().getDimension(2131166016);
        // The overlay is inflated and added to rootView once per view, and later messages reuse
        // it.
        if (timeAddView == null) {
            timeAddView = (ViewGroup) LayoutInflater.from(getContext()).inflate(2131493059, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, offset);
            
            rootView.addView(timeAddView, params);
        }
        DefaultImageView iv = (DefaultImageView) timeAddView.findViewById(2131296729);
        TextView titleView = (TextView) timeAddView.findViewById(2131297237);
        TextView timeView = (TextView) timeAddView.findViewById(2131297245);
        TextView timeUnitView = (TextView) timeAddView.findViewById(2131297179);
        
        ViewGroup bgView = (ViewGroup) timeAddView.findViewById(2131297361);
        ViewGroup mLlBgRoot = timeAddView.findViewById(2131297360);
        iv.setImageURI(YearQueries.getIconAssetUri(entry.getIconId(), getContext()));
        titleView.setText(entry.getTitle());
        // Examples, with h and m for the hour and minute strings: 0 uses its own string, 120 gives
        // +2h, 90 gives +1h30m and 45 gives +45m.
        String minuteStr;
        if (record == 0) {
            minuteStr = getString(2131886117);
        } else if (record % 60 == 0) {
            minuteStr = "+" + record / 60 + getString(2131886111);
        } else if (record > 60) {
            int h = record / 60;
            int m = record % 60;
            minuteStr = "+" + h + getString(2131886111) + m + getString(2131886112);
        } else {
            minuteStr = "+" + record % 60 + getString(2131886112);
        }
        timeView.setText(minuteStr);
        // Sums every record of the entry, then shows whole hours; for example, 150 minutes gives
        // 2.
        int total = 0;
        for (RealmRecord rc : entry.getRecords()) {
            total += rc.getMinute();
        }
        timeUnitView.setText(String.valueOf(total / 60));
        // The icon's color is the default, and a theme model overrides it.
        int color = YearQueries.getIconColor(entry.getIconId(), getContext());
        if (entry.getThemeModel() != null) color = YearQueries.getThemeColor(entry.getThemeModel());
        bgView.setBackgroundColor(color);
        // The listeners capture this overlay's container and time view; they stay matched because
        // the overlay is not replaced while the animator lives, and onDestroyView clears both
        // together.
        if (valueAnimator == null) {
            
            // Running from 0 to 5 over 5000 ms makes the value equal the elapsed seconds, which
            // the update listener's thresholds rely on.
            valueAnimator = ValueAnimator.ofFloat(0.0F, 5.0F);
            
            valueAnimator.setDuration(5000L);
            valueAnimator.addUpdateListener(new TodayAnimUpdateListener(offset, mLlBgRoot, timeView, this));
            valueAnimator.addListener(new TodayAnimListener(offset, mLlBgRoot, timeView, this));
        }
        // Ending a running pass first fires onAnimationEnd, so the restart begins from a hidden
        // overlay and onAnimationStart resets the positions.
        if (valueAnimator.isRunning()) valueAnimator.end();
        valueAnimator.start();
    }
}
