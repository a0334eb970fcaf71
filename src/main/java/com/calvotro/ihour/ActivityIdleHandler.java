package com.calvotro.ihour;

import android.os.MessageQueue;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvotro.ihour.models.ArchivedFocusAchievement;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmFocusAchievement;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.fragment.AchievementAllFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Fills the achievement screen for its mode once the main queue is idle: mode 3 the entry analysis
 * pager with its Day/Week/Month/Year tabs, mode 2 the pages of one achievement value, mode 4 the
 * monster's finished eggs with the set-final button, any other mode the all-achievements fragment.
 */
public final class ActivityIdleHandler implements MessageQueue.IdleHandler {
    private final AchievementActivity activity;

    public ActivityIdleHandler(AchievementActivity activity) {
        this.activity = activity;
    }

    /** Runs once: returns false so the handler is removed. */
    @Override
    public boolean queueIdle() {
        if (activity.isFinishing()) {
            return false;
        }
        int mode = activity.getMode();
        if (mode == 3) {
            View page = ((ViewStub) activity.findViewById(R.id.stub_analyse)).inflate();
            TabLayout tabs = page.findViewById(R.id.tab);
            ViewPager pager = page.findViewById(R.id.view_pager);
            EntryAnalysePagerAdapter adapter = new EntryAnalysePagerAdapter(activity);
            adapter.parentEntryId = activity.getEntryId();
            pager.setAdapter(adapter);
            // Tab i is page i: the adapter's pages run day, week, month, year.
            for (int title : new int[]{R.string.hint_title_tab_01, R.string.hint_title_tab_02,
                    R.string.hint_title_tab_03, R.string.hint_title_tab_04}) {
                tabs.addTab(tabs.newTab().setText(title));
            }
            activity.setViewPager(pager);
            activity.setTabLayout(tabs);
            tabs.addOnTabSelectedListener(new TabPageSyncListener(pager));
            pager.addOnPageChangeListener(new AchievementPageListener(activity));
            tabs.getTabAt(activity.getCurrentItem()).select();
        } else if (mode == 2 || mode == 4) {
            View page = ((ViewStub) activity.findViewById(R.id.stub_view_pager)).inflate();
            ViewPager pager = page.findViewById(R.id.view_pager);
            PageAdapter adapter = new PageAdapter(activity);
            ArrayList<DataDisplayModel> models = new ArrayList<>();
            if (mode == 2) {
                // Every unlock of the achievement at the value the list row showed.
                for (RealmArchivedAchievement archived : RealmArchivedAchievement.getAllArchivedAchievementById(
                        activity.getRealm(), activity.getAchievementId())) {
                    if (archived.getValue() != activity.getAchievementValue()) {
                        continue;
                    }
                    DataDisplayModel model = YearQueries.buildArchivedAchievementModel(activity, archived);
                    if (model != null) {
                        models.add(model);
                    }
                }
            } else {
                // Every finished egg of the monster.
                for (RealmFocusAchievement egg : RealmFocusAchievement.getFinishedModelsByAchievementId(
                        activity.getRealm(), activity.getMonster().getIdentifier())) {
                    DataDisplayModel model = FocusStatisticsHelper.INSTANCE.buildEggDisplayModel(
                            activity, new ArchivedFocusAchievement(egg, false));
                    if (model != null) {
                        models.add(model);
                    }
                }
            }
            adapter.models = models;
            pager.setAdapter(adapter);
            activity.setPageView(page);
            activity.setViewPager(pager);
            activity.setPagerAdapter(adapter);
            if (mode == 4 && !models.isEmpty()) {
                // Set final makes this monster the focus companion.
                TextView setFinal = page.findViewById(R.id.button_set_final);
                setFinal.setVisibility(View.VISIBLE);
                setFinal.setOnClickListener(v -> {
                    ThemeResources.INSTANCE.selectMonster(activity.getMonster());
                    activity.updateAchievementStatus();
                });
                activity.updateAchievementStatus();
            }
        } else {
            // After a re-creation the fragment manager has already put the fragment back.
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            AchievementAllFragment fragment = shown instanceof AchievementAllFragment
                    ? (AchievementAllFragment) shown : new AchievementAllFragment();
            if (fragment != shown) {
                activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
            activity.setAllFragment(fragment);
        }
        return false;
    }
}
