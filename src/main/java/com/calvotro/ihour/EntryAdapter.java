/*
 * Backs one RecyclerView that shows both an entry edit form and many display cards, picking a
 * layout per DataDisplayModel view type. onCreateViewHolder inflates that layout and looks up
 * every known child id once, leaving the absent ones null; onBindViewHolder then fills whichever
 * of those views exist. View type 1 rows edit the shared entry field directly through text
 * watchers and switches. Other types show model data, charts, reminders, a share image, and a
 * drag-started timer whose countdown is kept on the holder. The realm field is taken lazily from
 * the hosting BaseToolbarActivity, so context must be that activity when timer or share rows are
 * used.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_common.IOHelper;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.EntryThemeModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.models.RealmTimerData;
import com.calvotro.ihour.ui.activity.AchievementActivity;
import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.views.BarChartView;
import com.calvotro.ihour.ui.views.CalendarGraphView;
import com.calvotro.ihour.ui.views.DefaultImageView;
import com.calvotro.ihour.ui.views.DragFrameLayout;
import com.calvotro.ihour.ui.views.PickerRecyclerView;
import com.calvotro.ihour.ui.views.PieChartView;
import com.calvotro.ihour.ui.views.StepProgressBar;
import com.google.android.material.tabs.TabLayout;

import io.realm.RealmQuery;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class EntryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Rows in display order. Null means no rows, and getItemCount, getItemViewType and
     * onBindViewHolder all guard for it.
     */
    public ArrayList<DataDisplayModel> items;
    /**
     * The entry edited by the type 1 form rows. Their watchers and switch listeners write into it
     * on each change, and several of those rows read it without a null check, so it must be set
     * before they are bound.
     */
    public RealmEntry entry;
    /**
     * Told whether the title is non-empty after each bind of the title row and after each edit of
     * it; may be null.
     */
    public TitleListener listener;
    /**
     * Shared Realm for timer and share rows. When null, it is fetched from the hosting activity on
     * first use and then kept.
     */
    public io.realm.Realm realm;
    /**
     * When true, icons are loaded through SyncImageLoader instead of being set directly from a URI.
     */
    public boolean useImageLoader = false;

    public interface TitleListener {
        void onTitleEmptyChanged(boolean notEmpty);
    }

    public EntryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Fills a card group from a model without a holder, looking up each child by id; bind uses it
     * for view type 35 with the image loader off. Every id used here must exist in the group,
     * since the results are used without null checks. The date range uses format code 10 for both
     * ends under a Chinese locale and 12 otherwise, joined by a tilde.
     */
    public static void bindCard(Context context, ViewGroup group, DataDisplayModel model, boolean useImageLoader) {
        ImageView iconView = group.findViewById(R.id.image_icon);
        TextView titleView = group.findViewById(R.id.title);
        View background = (ViewGroup) group.findViewById(R.id.layout_card_bg);
        String iconUri = YearQueries.getIconAssetUri(model.getIconId(), context);
        if (useImageLoader) {
            SyncImageLoader.load(iconView, iconUri);
        } else {
            iconView.setImageURI(Uri.parse(iconUri));
        }
        titleView.setText(model.getTitle());
        background.setBackgroundResource(R.drawable.background_card_round);
        ((TextView) group.findViewById(R.id.hours)).setText(model.getHours());
        ((TextView) group.findViewById(R.id.days)).setText(model.getDays());
        ((TextView) group.findViewById(R.id.tip)).setText(model.getTip());
        ((TextView) group.findViewById(R.id.summary)).setText(model.getSummary());
        ((TextView) group.findViewById(R.id.hint)).setText(model.getHint());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(model.getStartTimestamp());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(model.getEndTimestamp());
        String range = AppUtils.isChineseLocale(context)
                ? DateUtils2.formatDate(start, 10) + " ~ " + DateUtils2.formatDate(end, 10)
                : DateUtils2.formatDate(start, 12) + " ~ " + DateUtils2.formatDate(end, 12);
        ((TextView) group.findViewById(R.id.date_range)).setText(range);
        ((CalendarGraphView) group.findViewById(R.id.calendar_graph))
                .setGraphData(model.getCalendarGraphData(), model.getCalendarGraphType());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null row falls back to type 0, which onCreateViewHolder inflates as the
        // header card.
        if (items != null && items.get(position) != null)
            return items.get(position).getViewType();
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        // Any type without a case, such as 13, gets an empty View. Its holder then has every field
        // null, and binding changes nothing on it.
        switch (viewType) {
            case 0:
                root = LayoutInflater.from(context).inflate(R.layout.layout_enfo_card_header, parent, false);
                break;
            case 1:
                root = LayoutInflater.from(context).inflate(R.layout.layout_enfo_card_prop, parent, false);
                break;
            case 2:
                root = LayoutInflater.from(context).inflate(R.layout.layout_enfo_card_title_prop, parent, false);
                break;
            case 3:
                root = LayoutInflater.from(context).inflate(R.layout.layout_enfo_card_timer, parent, false);
                final RecyclerView picker = root.findViewById(R.id.picker);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                // Gives the type 3 picker a horizontal layout manager from the start; DragListener
                // replaces it when it first sets the picker up.
                picker.setLayoutManager(layoutManager);
                break;
            case 4:
                root = LayoutInflater.from(context).inflate(R.layout.layout_enfo_card_title, parent, false);
                break;
            case 5:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_chart, parent, false);
                final TabLayout tabs = root.findViewById(R.id.tabs);
                final ViewPager pager = root.findViewById(R.id.view_pager);
                // Keeps two pages on each side of the current one alive.
                pager.setOffscreenPageLimit(2);
                pager.setAdapter(new BarChartPagerAdapter(context));
                // The four tabs are added in this order, and TabPageSyncListener moves the pager
                // to the tapped tab's index, so the tab order must match BarChartPagerAdapter's
                // page order. Only tab-to-page syncing is wired here.
                TabLayout.Tab tab = tabs.newTab();
                tab.setText(R.string.hint_title_tab_01);
                tabs.addTab(tab);
                tab = tabs.newTab();
                tab.setText(R.string.hint_title_tab_02);
                tabs.addTab(tab);
                tab = tabs.newTab();
                tab.setText(R.string.hint_title_tab_03);
                tabs.addTab(tab);
                tab = tabs.newTab();
                tab.setText(R.string.hint_title_tab_04);
                tabs.addTab(tab);
                tabs.addOnTabSelectedListener(new TabPageSyncListener(pager));
                break;
            case 6:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_pie_chart, parent, false);
                break;
            case 7:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_main, parent, false);
                break;
            case 8:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_data, parent, false);
                break;
            case 9:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_simple, parent, false);
                break;
            case 10:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_del, parent, false);
                break;
            case 11:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_collect, parent, false);
                break;
            case 12:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_image, parent, false);
                break;
            case 21:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_achievement_unlocked, parent, false);
                break;
            case 22:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_achievement_locked, parent, false);
                break;
            case 24:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_achievement_guide, parent, false);
                break;
            case 32:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_mood_header, parent, false);
                break;
            case 33:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_achievement_title, parent, false);
                break;
            case 35:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_info, parent, false);
                break;
            case 36:
                root = LayoutInflater.from(context).inflate(R.layout.layout_card_year_review, parent, false);
                break;
            default:
                root = new View(context);
                break;
        }
        // Every optional child is looked up here whatever the type. findViewById returns null for
        // ids the layout lacks, and the bind blocks check their field before use.
        ItemViewHolder holder = new ItemViewHolder(root);
        holder.title = root.findViewById(R.id.title);
        holder.subtitle = root.findViewById(R.id.subtitle);
        holder.hint = root.findViewById(R.id.hint);
        holder.summary = root.findViewById(R.id.summary);
        holder.hours = root.findViewById(R.id.hours);
        holder.tip = root.findViewById(R.id.tip);
        holder.days = root.findViewById(R.id.days);
        holder.shareButton = root.findViewById(R.id.btn_share);
        holder.timerButton = root.findViewById(R.id.btn_manual_add);
        holder.picker = root.findViewById(R.id.picker);
        holder.titleEdit = root.findViewById(R.id.title_edit);
        holder.iconImage = root.findViewById(R.id.image_icon);
        holder.badgeIcon = root.findViewById(R.id.icon_achievement);
        holder.startTimerButton = root.findViewById(R.id.btn_timer);
        holder.pieChart = root.findViewById(R.id.chart);
        holder.pager = root.findViewById(R.id.view_pager);
        holder.remindContainer = root.findViewById(R.id.layout_remind);
        holder.colorBar = root.findViewById(R.id.color_bar);
        holder.optionContainer = root.findViewById(R.id.option_container);
        holder.dragLayout = root.findViewById(R.id.layout_drag);
        StepProgressBar progressBar = root.findViewById(R.id.step_progress_bar);
        holder.calendarGraph = root.findViewById(R.id.calendar_graph);
        holder.totalDaysText = root.findViewById(R.id.text_total_days);
        holder.titleSpanText = root.findViewById(R.id.text_title_span);
        holder.totalHoursText = root.findViewById(R.id.text_total_hours);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // There are two branches. View type 1 builds editable option rows by function type, and
        // every other type fills the display-card views that exist. Holders are reused across
        // rows, so most blocks that add children or listeners first clear or replace what the last
        // bind left.
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // With no list there is nothing to bind; getItemCount is then 0 anyway.
        if (items == null) return;
        final DataDisplayModel model = items.get(position);
        int type = model.getViewType();
        ImageView iconImage = holder.iconImage;
        ViewGroup remindContainer = holder.remindContainer;
        if (type == 1) {
            int functionType = model.getFunctionType();
            ViewGroup optionContainer = holder.optionContainer;
            EditText titleEdit = holder.titleEdit;
            switch (functionType) {
                // Function types 1 and 4 both make the title field editable and differ only in
                // when focus is requested below.
                case 1:
                case 4:
                    if (iconImage != null)
                        iconImage.setImageResource(R.drawable.ic_read);
                    if (titleEdit != null) {
                        // The previous bind's watcher is detached before any setText. Otherwise
                        // the programmatic text would be written back into entry and reported to
                        // the listener, and a reused EditText would collect one more watcher on
                        // each bind.
                        if (holder.titleWatcher != null) {
                            titleEdit.removeTextChangedListener(holder.titleWatcher);
                        }
                        if (entry != null && entry.getTitle() != null
                                && entry.getTitle().length() > 0) {
                            titleEdit.setText(entry.getTitle());
                        }
                        titleEdit.setFocusable(true);
                        titleEdit.setHint(context.getString(R.string.hint_title));
                        if (entry != null) {
                            titleEdit.setText(entry.getTitle());
                            if (entry.getTitle() != null) {
                                // Puts the cursor after the existing title.
                                titleEdit.setSelection(entry.getTitle().length());
                            }
                            if (listener != null) {
                                listener.onTitleEmptyChanged(entry.getTitle() != null
                                        && entry.getTitle().length() > 0);
                            }
                        }
                        // Type 1 asks for focus only while the field is empty, passing 5; type 4
                        // always asks, passing 3. Both go through post, so the request runs after
                        // this bind returns.
                        if (model.getFunctionType() == 1) {
                            if (titleEdit.getText() == null
                                    || titleEdit.getText().toString().length() == 0) {
                                titleEdit.post(new TitleFocusRunnable(this, 5, holder));
                            }
                        } else {
                            titleEdit.post(new TitleFocusRunnable(this, 3, holder));
                        }
                        // The watcher is created and attached only after the text has been set, so
                        // only later edits reach entry.setTitle. Each change also reports
                        // emptiness; for example, deleting the last character sends false.
                        holder.titleWatcher = new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                entry.setTitle(s.toString());
                                if (listener != null) {
                                    listener.onTitleEmptyChanged(s.length() > 0);
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // Do Nothing
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Do Nothing
                            }
                        };
                        titleEdit.addTextChangedListener(holder.titleWatcher);
                    }
                    break;
                case 2:
                    // A read-only planning row. The field shows a fixed label, and the container
                    // holds one blue label with the planning text for entry. Taps anywhere on the
                    // row go to PlanningPickerClickListener, which is given that label.
                    if (iconImage != null)
                        iconImage.setImageResource(R.drawable.ic_today_black_24dp);
                    if (titleEdit != null) {
                        titleEdit.setFocusable(false);
                        titleEdit.setText(R.string.line_plan);
                    }
                    if (optionContainer != null) {
                        optionContainer.setVisibility(View.VISIBLE);
                        TextView optionView = new TextView(context);
                        optionView.setTextSize(18);
                        optionView.setTextColor(context.getResources()
                                .getColor(R.color.colorBlueAccent));
                        optionView.setGravity(Gravity.CENTER);
                        optionView.setText(YearQueries.getPlanningText(context, entry));
                        ViewHelper.setOnClickListenerWithoutDuplicate(holder.itemView,
                                new PlanningPickerClickListener(this, optionView, holder));
                        // Cleared first, as for type 5, so a rebind shows a single label.
                        optionContainer.removeAllViews();
                        optionContainer.addView(optionView);
                    }
                    break;
                case 3:
                    // Reminder switch row; entry is read here without a check. When reminders are
                    // off, the field shows the add label and the reminder container is hidden.
                    if (iconImage != null)
                        iconImage.setImageResource(R.drawable.ic_notifications_black_24dp);
                    if (optionContainer != null) {
                        titleEdit.setFocusable(false);
                        optionContainer.setVisibility(View.VISIBLE);
                        SwitchCompat optionView = new SwitchCompat(context, null);
                        if (!entry.isShouldRemind()) {
                            titleEdit.setText(context.getResources().getString(R.string.remind_add));
                            remindContainer.setVisibility(View.GONE);
                        }
                        // Each toggle writes the flag to entry. Turning on fills the container
                        // only when it has no children, so switching off and on again shows the
                        // existing rows rather than a second copy. Saved reminders are added in
                        // list order and the add row last, so the add row stays at the bottom.
                        optionView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                entry.setShouldRemind(isChecked);
                                ViewGroup container = holder.remindContainer;
                                if (container == null) return;
                                if (isChecked) {
                                    android.transition.TransitionManager.beginDelayedTransition(container, null);
                                    holder.titleEdit.setText(context.getResources().getString(R.string.remind_setting));
                                    if (holder.remindContainer.getChildCount() == 0) {
                                        String entryId = entry.getId();
                                        View addRemindView = LayoutInflater.from(context).inflate(R.layout.layout_remind_item, null);
                                        ImageView iconImageView = addRemindView.findViewById(R.id.image_icon);
                                        TextView titleTextView = addRemindView.findViewById(R.id.title);
                                        iconImageView.setImageResource(R.drawable.ic_circle_plus_24dp);
                                        titleTextView.setText(context.getResources().getString(R.string.remind_add_char));
                                        ViewHelper.setOnClickListenerWithoutDuplicate(addRemindView,
                                                new ReminderClickListener(EntryAdapter.this, holder, entryId));
                                        if (entry.getReminds() != null && entry.getReminds().size() > 0) {
                                            for (RealmRemind remind : entry.getReminds()) {
                                                View view = createRemindView(remind);
                                                holder.remindContainer.addView(view, holder.remindContainer.getChildCount());
                                            }
                                        }
                                        holder.remindContainer.addView(addRemindView);
                                    }
                                    holder.remindContainer.setVisibility(View.VISIBLE);
                                } else {
                                    holder.titleEdit.setText(context.getResources().getString(R.string.remind_add));
                                    holder.remindContainer.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Called after the listener is attached. A new SwitchCompat starts
                        // unchecked, so an entry with reminders on fires the listener and builds
                        // its rows through the same path. An entry with them off causes no change
                        // and keeps the state set above.
                        optionView.setChecked(entry.isShouldRemind());
                        // Taps on the title are passed to IndexedClickListener along with the
                        // switch.
                        ViewHelper.setOnClickListenerWithoutDuplicate(titleEdit, new IndexedClickListener(6, optionView));
                        // Cleared before adding, so a rebound row holds one switch.
                        optionContainer.removeAllViews();
                        optionContainer.addView(optionView);
                    }
                    break;
                // Function type 5 picks the parent entry (ParentEntrySelectActivity). It shows that
                // entry's title and 32 dp icon, or an add hint when no entry has the model's entry
                // id.
                case 5:
                    if (iconImage != null)
                        iconImage.setImageResource(R.drawable.ic_eliminate_circle);
                    if (titleEdit != null) {
                        titleEdit.setFocusable(false);
                        titleEdit.setText(R.string.goal_exclude_ranking_detail);
                        ViewHelper.setOnClickListenerWithoutDuplicate(titleEdit, new ReminderClickListener(holder, this, model));
                    }
                    if (optionContainer != null) {
                        optionContainer.setVisibility(View.VISIBLE);
                        TextView optionView = new TextView(context);
                        optionView.setTextSize(18);
                        optionView.setTextColor(context.getResources()
                                .getColor(R.color.colorBlack));
                        optionView.setGravity(Gravity.CENTER);
                        // The lookup runs only when entry is set. It opens its own default Realm
                        // in try-with-resources, so that instance is closed before the bind goes
                        // on.
                        if (entry != null) {
                            try (io.realm.Realm realm = io.realm.Realm.getDefaultInstance()) {
                                RealmEntry excludeEntry = RealmEntry.getModelById(realm, model.getEntryId());
                                if (excludeEntry != null) {
                                    optionView.setText(excludeEntry.getTitle());
                                    Bitmap bitmap = YearQueries.loadIconBitmap(excludeEntry.getIconId(), context);
                                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                    // setCompoundDrawables draws with the drawable's own bounds,
                                    // so these are set to 32 dp square first; without them the
                                    // icon would have empty bounds.
                                    drawable.setBounds(0, 0, ViewHelper.dp2px(32), ViewHelper.dp2px(32));
                                    optionView.setCompoundDrawables(drawable, null, null, null);
                                    optionView.setCompoundDrawablePadding(ViewHelper.dp2px(8));
                                } else {
                                    optionView.setText(R.string.add_entry_hint);
                                }
                                // Row taps are wired only when entry is set. RowClickListener gets
                                // action 0 here, while display rows pass 1.
                                ViewHelper.setOnClickListenerWithoutDuplicate(holder.itemView, new RowClickListener(this, model, 0));
                            }
                        }
                        optionContainer.removeAllViews();
                        // This label is centred with wrap-content params, unlike the other option
                        // rows, which add their view with the container's defaults.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        optionContainer.addView(optionView, params);
                    }
                    break;
                case 6:
                    // Mood switch row. Unlike the reminder row, its listener only writes allowMood
                    // to entry, and setChecked after it replays the stored value.
                    if (iconImage != null)
                        iconImage.setImageResource(R.drawable.ic_comment_24dp);
                    if (optionContainer != null) {
                        titleEdit.setFocusable(false);
                        titleEdit.setText(context.getResources().getString(R.string.this_entry_allow_mood));
                        optionContainer.setVisibility(View.VISIBLE);
                        SwitchCompat optionView = new SwitchCompat(context, null);
                        optionView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                entry.setAllowMood(isChecked);
                            }
                        });
                        optionView.setChecked(entry.isAllowMood());
                        ViewHelper.setOnClickListenerWithoutDuplicate(titleEdit, new
                                IndexedClickListener(6, optionView));
                        optionContainer.removeAllViews();
                        optionContainer.addView(optionView);
                    }
                    break;
                default:
                    break;
            }
        } else {
            TextView titleText = holder.title;
            //Set title
            if (titleText != null) {
                titleText.setText(model.getTitle());
                // Only view type 3 recolours the title: white when isInBottom, black otherwise.
                if (model.getViewType() == 3) {
                    if (model.isInBottom()) {
                        titleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    } else {
                        titleText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    }
                }
            }
            //Set subtitle
            if (holder.subtitle != null) {
                holder.subtitle.setText(model.getSubTitle());
                if (model.getViewType() == 3) {
                    // For type 3, a null or empty subtitle is hidden so it takes no space; other
                    // types leave its visibility untouched.
                    if (model.getSubTitle() == null || model.getSubTitle().equals("")) {
                        holder.subtitle.setVisibility(View.GONE);
                    } else {
                        holder.subtitle.setVisibility(View.VISIBLE);
                    }
                }
            }
            //Set hint
            if (holder.hint != null) {
                holder.hint.setText(model.getHint());
            }
            //Set summary
            if (holder.summary != null) {
                holder.summary.setText(model.getSummary());
            }
            //Set hours
            if (holder.hours != null) {
                holder.hours.setText(model.getHours());
            }
            //Set tip
            if (holder.tip != null) {
                holder.tip.setText(model.getTip());
            }
            //Set days
            if (holder.days != null) {
                holder.days.setText(model.getDays());
            }
            //set image
            if (iconImage != null) {
                // A DefaultImageView takes a URI string. The model's own URI wins, otherwise the
                // asset URI built from the icon id is used, and useImageLoader routes it through
                // SyncImageLoader instead.
                if (iconImage instanceof DefaultImageView) {
                    String uri = "";
                    if (model.getIconUri() != null) {
                        uri = model.getIconUri();
                    } else {
                        uri = YearQueries.getIconAssetUri(model.getIconId(), context);
                    }
                    if (useImageLoader) {
                        SyncImageLoader.load(iconImage, uri);
                    } else {
                        ((DefaultImageView) iconImage).setImageURI(uri);
                    }
                } else {
                    // A plain ImageView gets a decoded bitmap. Without a model URI, the path comes
                    // from the icon id after YearQueries normalises and pads it. With a model URI,
                    // its first nine characters are dropped before the rest goes to
                    // YearQueries.decodeAssetBitmap.
                    String imageUri = model.getIconUri();
                    if (imageUri == null) {
                        imageUri = YearQueries.getIconPath(YearQueries.padIconId(
                                YearQueries.normalizeIconId(model.getIconId(), context)));
                    } else {
                        imageUri = imageUri.substring(9);
                    }
                    Bitmap bitmap = YearQueries.decodeAssetBitmap(context, imageUri);
                    iconImage.setImageBitmap(bitmap);
                }
            }

            if (holder.colorBar != null) {
                if (model.getViewType() == 3) {
                    // Type 3 tints the card drawable with SRC_IN, which keeps its shape and
                    // replaces its colour. mutate gives this view its own drawable state, so other
                    // users of the same resource keep their colour. A theme colour replaces the
                    // icon colour when the model has a theme.
                    Drawable drawable = context.getDrawable(R.drawable.bacground_card_image);
                    int color = YearQueries.getIconColor(model.getIconId(), context);
                    if (model.getThemeModel() != null) {
                        color = YearQueries.getThemeColor(model.getThemeModel());
                    }
                    drawable.mutate().setColorFilter(
                            new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    holder.colorBar.setBackground(drawable);
                } else if (model.getViewType() == 4) {
                    // Type 4 uses the icon's gradient colours, or the theme's when one is set,
                    // drawn from bottom to top.
                    int[] colors = YearQueries.getIconGradientColors(model.getIconId(), context);
                    if (model.getThemeModel() != null) {
                        colors = model.getThemeModel().getGradientColors();
                    }
                    final GradientDrawable drawable = new GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP, colors);
                    float dp8 = ViewHelper.dp2px(8);
                    // Radii come as x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the bottom-right corner is rounded, by 8 dp.
                    drawable.setCornerRadii(new float[] {
                       0, 0, 0, 0, dp8, dp8, 0, 0
                    });
                    holder.colorBar.setBackground(drawable);
                } else {
                    // All other types get a flat icon or theme colour.
                    int color = YearQueries.getIconColor(model.getIconId(), context);
                    if (model.getThemeModel() != null) {
                        color = YearQueries.getThemeColor(model.getThemeModel());
                    }
                    holder.colorBar.setBackgroundColor(color);
                }
            }
            //Bind data to buttons
            if (holder.timerButton != null) {
                // Each type chooses its own click action; a type with no case here leaves
                // clickListener null and passes it on as is.
                View.OnClickListener clickListener = null;
                if (model.getViewType() == 8) {
                    // Type 8 hides the button while the model is paused and taps run
                    // RowClickListener with action 1.
                    if (model.isPaused()) {
                        holder.timerButton.setVisibility(View.GONE);
                    } else {
                        holder.timerButton.setVisibility(View.VISIBLE);
                    }
                    clickListener = new RowClickListener(this, model, 1);
                } else if (model.getViewType() == 10) {
                    // Type 10 labels the button resume when paused and pause otherwise; taps run
                    // ActionClickListener with action 1.
                    if (model.isPaused()) {
                        holder.timerButton.setText(context.getResources().getString(R.string.header_resume));
                    } else {
                        holder.timerButton.setText(context.getResources().getString(R.string.header_pause));
                    }
                    clickListener = new ActionClickListener(this, 1, model);
                } else if (model.getViewType() == 11) {
                    // Type 11 shows the turn-on label and hands taps to ClickActionHandler with 4.
                    holder.timerButton.setText(context.getResources().getString(R.string.achievement_turn_on));
                    clickListener = new ClickActionHandler(4, this);
                }
                ViewHelper.setOnClickListenerWithoutDuplicate(holder.timerButton, clickListener);
            } else if (model.getViewType() == 32) {
                // Reached only when the layout has no timer button. Type 32 is a single TextView
                // header that appends the last sync time, loading ProPrefs first if needed. It
                // returns at once, so none of the later blocks run for it.
                Calendar calendar = Calendar.getInstance();
                if (!ProPrefs.loaded) {
                    ProPrefs.load(context);
                }
                calendar.setTimeInMillis(ProPrefs.lastSyncTime);
                ((TextView) holder.itemView).setText(context.getString(R.string.header_mood)
                        + DateUtils2.formatDate(calendar, 21));
                return;
            }

            // Set icon picker and theme chooser
            if (remindContainer != null && model.getViewType() == 2) {
                // For type 2, the icon list and theme chooser sit inside the remind container.
                RecyclerView picker = remindContainer.findViewById(R.id.icon_list);
                // If the icon list already has an adapter, only the highlighted position is
                // updated; indexOf gives -1 when the entry's icon id string is not in iconIds.
                // Otherwise setup is handed to IdleScrollHandler on this thread's message queue,
                // which runs it when the queue next goes idle.
                if (picker.getAdapter() != null) {
                    IconAdapter adapter = ((IconAdapter) picker.getAdapter());
                    String iconIdString = entry.getIconIdString(context);
                    adapter.selectedPosition = adapter.iconIds.indexOf(iconIdString);
                } else {
                    Looper.myQueue().addIdleHandler(new IdleScrollHandler(this, picker));
                }
                ImageView imageChoose = remindContainer.findViewById(R.id.image_theme);
                View btnChoose = remindContainer.findViewById(R.id.btn_choose_theme);
                EntryThemeModel themeModel = entry.getThemeModel();
                // No theme shows the add image; a set theme shows its round drawable. The button's
                // ActionClickListener gets action 2 and this image view.
                if (themeModel == null) {
                    imageChoose.setImageResource(R.drawable.ic_add_second);
                } else {
                    imageChoose.setImageDrawable(themeModel.getRoundDrawable());
                }
                ViewHelper.setOnClickListenerWithoutDuplicate(btnChoose,
                        new ActionClickListener(this, 2, imageChoose));
            }
            //set badge icon
            if (holder.badgeIcon != null) {
                int iconId = model.getIconId();
                // The badge comes from the icon id alone, with no theme applied.
                holder.badgeIcon.setImageDrawable(
                        YearQueries.createIconDrawable(iconId, context));
            }
            //set drag layout
            if (holder.dragLayout != null) {
                // Timer card. Its sub-views are found inside the remind container, so a layout
                // with a drag layout must also provide that container. The TimeSlotAdapter made
                // here is shared by this bind's TimerStartListener and DragListener.
                final View idleLayout = remindContainer.findViewById(R.id.layout_idle);
                final View secondaryLayout = remindContainer.findViewById(R.id.layout_second);
                final View runningLayout = remindContainer.findViewById(R.id.layout_running);
                final TextView hintView = remindContainer.findViewById(R.id.up_hint);
                final TimeSlotAdapter adapter = new TimeSlotAdapter(context);
                final ImageView toggleButton = runningLayout.findViewById(R.id.btn_toggle);
                final ImageView stopButton = runningLayout.findViewById(R.id.btn_stop);
                final TextView titleView = runningLayout.findViewById(R.id.text_timer_title);
                final TextView countdownText = runningLayout.findViewById(R.id.countdown);
                if (realm == null) {
                    realm = ((BaseToolbarActivity) context).getRealm();
                }
                // The running timer, if any, is the RealmTimerData whose id is the entry id;
                // whether one exists decides between the running and idle layouts.
                RealmQuery<RealmTimerData> query = realm.where(RealmTimerData.class);
                query.equalTo("id", model.getEntryId());
                RealmTimerData timerCache = query.findFirst();
                // A recycled holder may still own the countdown of the row it showed before.
                // Cancelling it first keeps that timer from writing into this row's countdown
                // text.
                if (holder.activeTimer != null) {
                    holder.activeTimer.cancel();
                    holder.activeTimer = null;
                }
                if (timerCache != null) {
                    // The drag layout is put into its running state through a posted runnable
                    // rather than inline.
                    holder.dragLayout.post(new ResetDragRunnable(holder));
                    runningLayout.setVisibility(View.VISIBLE);
                    idleLayout.setVisibility(View.GONE);
                    secondaryLayout.setVisibility(View.GONE);
                    titleView.setText(model.getTitle());
                    // The countdown is rebuilt from the stored record; restore sets countingUp and
                    // paused, which choose the text colour and the toggle icon below.
                    final ViewCountdown countdown = new ViewCountdown(this, timerCache, realm, countdownText, model,
                            runningLayout, idleLayout, holder);
                    countdown.restore();
                    if (countdown.countingUp) {
                        countdownText.setTextColor(context.getResources().getColor(R.color.colorAppPrimary));
                    } else {
                        countdownText.setTextColor(context.getResources().getColor(R.color.colorAppGrey));
                    }
                    // The icon mapping matches TimerToggleListener: ic_control_pause while paused,
                    // ic_control_start while running.
                    if (countdown.paused) {
                        toggleButton.setImageResource(R.drawable.ic_control_pause);
                    } else {
                        toggleButton.setImageResource(R.drawable.ic_control_start);
                    }
                    // Pausing cancels the alarm under the model's request id. Resuming a countdown
                    // sets it again for now plus remainingMillis, so 300,000 ms left gives an
                    // alarm five minutes ahead. A timer already counting up gets no alarm.
                    toggleButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            countdown.toggle();
                            if (countdown.paused) {
                                toggleButton.setImageResource(R.drawable.ic_control_pause);
                                AlarmScheduler.cancelAlarm(model.getRequestId(), context);
                            } else {
                                toggleButton.setImageResource(R.drawable.ic_control_start);
                                if (!countdown.countingUp) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(System.currentTimeMillis() + countdown.remainingMillis);
                                    AlarmScheduler.setAlarm(context, model.getRequestId(), -1,
                                            MessageFormat.format(context.getResources().getString(R.string.template_remind_alarm),
                                                    model.getTitle()), calendar);
                                }
                            }
                        }
                    });
                    // Stopping logs whole minutes rounded down plus one: 90,000 ms of run time
                    // gives 1 + 1 = 2. Clearing the stop listener also takes away DragListener's
                    // reset prompt, which needs this button to have a listener.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runningLayout.setVisibility(View.GONE);
                            idleLayout.setVisibility(View.VISIBLE);
                            countdown.stop();
                            holder.dragLayout.onTimerStopped();
                            YearQueries.showAddTimeDialog(context, realm, v,
                                    model.getEntryId(),
                                    (int) ((countdown.accumulatedMillis + countdown.elapsedMillis) / 60000L) + 1);
                            AlarmScheduler.cancelAlarm(model.getRequestId(), context);
                            stopButton.setOnClickListener(null);
                        }
                    };
                    stopButton.setOnClickListener(clickListener);
                    // Kept on the holder so the next bind of this holder can cancel it.
                    holder.activeTimer = countdown;
                } else {
                    // With no stored timer, the idle and secondary layouts show, the stop listener
                    // is cleared for the same DragListener check, and the drag layout is reset.
                    runningLayout.setVisibility(View.GONE);
                    idleLayout.setVisibility(View.VISIBLE);
                    secondaryLayout.setVisibility(View.VISIBLE);
                    stopButton.setOnClickListener(null);
                    holder.dragLayout.reset();
                }
                if (holder.startTimerButton != null) {
                    // Wired in both cases. TimerStartListener reuses an existing record for the
                    // entry if its query finds one.
                    holder.startTimerButton.setOnClickListener(new TimerStartListener(this, adapter, holder, titleView,
                            model, countdownText, runningLayout, idleLayout, toggleButton, stopButton));
                }
                // A new DragListener per bind, holding this bind's views and its TimeSlotAdapter.
                holder.dragLayout.setOnDragListener(new DragListener(this, model, stopButton, holder, idleLayout,
                        secondaryLayout, runningLayout, adapter, hintView));
            }
            //set share click listener
            if (holder.shareButton != null && model.getViewType() == 8) {
                // Share builds an off-screen image of the whole list. It starts with a header from
                // the first row, then adds rows of type 8 and type 5, each followed by a 1 dp grey
                // divider. The result is composed with a footer and handed to ShareUtils with a
                // formatted text. A new listener replaces the old one on every bind.
                final View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (realm == null) {
                            realm = ((BaseToolbarActivity) context).getRealm();
                        }
                        List<DataDisplayModel> items1 = items;
                        LinearLayout rootLayout = new LinearLayout(context);
                        rootLayout.setOrientation(LinearLayout.VERTICAL);
                        rootLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        rootLayout.setBackgroundResource(R.drawable.bacground_white_card);
                        final LayoutInflater inflater = LayoutInflater.from(context);
                        //Add theme
                        View themeLayout = inflater.inflate(R.layout.layout_card_share_header, null);
                        // The header's icon, titles and hours are filled only when the list has
                        // rows; otherwise the bare header layout is used.
                        if (items1 != null && items1.size() > 0) {
                            ImageView iv = themeLayout.findViewById(R.id.image_icon);
                            TextView title = themeLayout.findViewById(R.id.title);
                            TextView subtitle = themeLayout.findViewById(R.id.subtitle);
                            View layoutDetail = themeLayout.findViewById(R.id.layout_detail);
                            TextView hours = layoutDetail.findViewById(R.id.hours);
                            DataDisplayModel firstModel = items1.get(0);
                            iv.setImageBitmap(YearQueries.loadIconBitmap(firstModel.getIconId(), context));
                            title.setText(firstModel.getTitle());
                            subtitle.setText(firstModel.getSubTitle());
                            layoutDetail.setVisibility(View.VISIBLE);
                            hours.setText(firstModel.getHours());
                        }
                        rootLayout.addView(themeLayout, new LinearLayout.LayoutParams(
                                context.getResources().getDimensionPixelSize(R.dimen.share_card_width),
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        for (DataDisplayModel item : items1) {
                            View itemView = null;
                            switch (item.getViewType()) {
                                case 8:
                                    itemView = inflater
                                            .inflate(R.layout.layout_card_share_data, null, false);
                                    break;
                                case 5:
                                    // Type 5 becomes three stacked bar charts titled with tabs 01
                                    // to 03, filled only when exactly three bar data sets exist.
                                    // Otherwise an empty column is still added along with its
                                    // divider.
                                    itemView = new LinearLayout(context);
                                    ((LinearLayout) itemView).setOrientation(LinearLayout.VERTICAL);
                                    rootLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    View day = inflater.inflate(R.layout.layout_card_share_chart, null, false);
                                    View week = inflater.inflate(R.layout.layout_card_share_chart, null, false);
                                    View month = inflater.inflate(R.layout.layout_card_share_chart, null, false);
                                    TextView tempTitle = day.findViewById(R.id.chart_title);
                                    tempTitle.setText(context.getString(R.string.hint_title_tab_01));
                                    tempTitle = week.findViewById(R.id.chart_title);
                                    tempTitle.setText(context.getString(R.string.hint_title_tab_02));
                                    tempTitle = month.findViewById(R.id.chart_title);
                                    tempTitle.setText(context.getString(R.string.hint_title_tab_03));
                                    List<ChartData> barDatas = item.getBarDatas();
                                    if (barDatas != null && barDatas.size() == 3) {
                                        BarChartView view;
                                        view = day.findViewById(R.id.chart);
                                        view.setBarData(barDatas.get(0));
                                        view = week.findViewById(R.id.chart);
                                        view.setBarData(barDatas.get(1));
                                        view = month.findViewById(R.id.chart);
                                        view.setBarData(barDatas.get(2));
                                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        ((LinearLayout) itemView).addView(day, params);
                                        ((LinearLayout) itemView).addView(week, params);
                                        ((LinearLayout) itemView).addView(month, params);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            //Set title
                            if (itemView != null) {
                                TextView title = itemView.findViewById(R.id.title);
                                TextView subtitle = itemView.findViewById(R.id.subtitle);
                                TextView summary = itemView.findViewById(R.id.summary);
                                TextView hint = itemView.findViewById(R.id.hint);
                                TextView days = itemView.findViewById(R.id.days);
                                TextView tip = itemView.findViewById(R.id.tip);
                                if (title != null) {
                                    title.setText(item.getTitle());
                                }
                                if (subtitle != null) {
                                    subtitle.setText(item.getSubTitle());
                                }
                                if (summary != null) {
                                    summary.setText(item.getSummary());
                                }
                                if (hint != null) {
                                    hint.setText(item.getHint());
                                }
                                if (days != null) {
                                    days.setText(item.getDays());
                                }
                                if (tip != null) {
                                    tip.setText(item.getTip());
                                }
                                rootLayout.addView(itemView);
                                View line = new View(context);
                                line.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(1)));
                                line.setBackgroundColor(context.getResources().getColor(R.color.colorGreyLines));
                                rootLayout.addView(line);
                            }
                        }
                        // The layout is never attached to a window. It is measured with
                        // UNSPECIFIED specs so it takes its natural size, then laid out at that
                        // size; without this pass it would still have zero size when drawn.
                        rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        rootLayout.layout(0, 0, rootLayout.getMeasuredWidth(), rootLayout.getMeasuredHeight());
                        Bitmap result = IOHelper.viewToBitmap(rootLayout);
                        String content = context.getString(R.string.share);
                        // The share template gets title, summary, days, hours and tip as arguments
                        // 0 to 4.
                        String text = MessageFormat.format(content, model.getTitle(),
                                model.getSummary(), model.getDays(),
                                model.getHours(), model.getTip());
                        int padding = ViewHelper.dp2px(8);
                        int margin = ViewHelper.dp2px(16);
                        int adLeftPadding = ViewHelper.dp2px(2);
                        Bitmap bottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_img_bottom);
                        Bitmap logoLeft = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_img_l1);
                        Bitmap logoMiddle = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_img_l2);
                        // The canvas is the content plus footer plus four paddings high, and the
                        // content plus two margins wide. With a 600 by 900 content bitmap, a
                        // footer image 40 high, padding 8 and margin 16, that is 632 by 972.
                        final int resultHeight = result.getHeight() + bottom.getHeight() + padding * 4;
                        final int resultWidth = result.getWidth() + margin * 2;
                        Bitmap out = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(out);
                        canvas.drawColor(context.getResources().getColor(R.color.colorGreyBackground));
                        // Content is drawn at margin, padding; the footer row starts two paddings
                        // below it.
                        canvas.drawBitmap(result, margin, padding, null);
                        // footer row: two logos on the left, one image on the right, centered on the first logo
                        canvas.drawBitmap(logoLeft, margin, result.getHeight() + padding * 2, null);
                        // Example: with a first logo 48 high and a second 32 high, the second is
                        // drawn (48 - 32) / 2 = 8 px lower, starting adLeftPadding after the first
                        // ends.
                        canvas.drawBitmap(logoMiddle, margin + adLeftPadding + logoLeft.getWidth(), result.getHeight() + padding * 2 +
                                (logoLeft.getHeight() - logoMiddle.getHeight()) / 2, null);
                        // The bottom image is right-aligned, ending adLeftPadding inside the right
                        // margin.
                        canvas.drawBitmap(bottom, resultWidth - margin - adLeftPadding - bottom.getWidth(), result.getHeight() + padding * 2 +
                                (logoLeft.getHeight() - bottom.getHeight()) / 2, null);
                        canvas.save();
                        canvas.restore();
                        ShareUtils.shareImage(context, out, text);
                    }
                };
                holder.shareButton.setOnClickListener(clickListener);
            }
            //set pie chart
            if (holder.pieChart != null && model.getViewType() == 6) {
                // The chart's own title is cleared; names and percentages appear in the legend
                // below instead.
                List<PieData> data = model.getPieDatas();
                holder.pieChart.setPieDatas(data);
                holder.pieChart.setTitle("");
                if (remindContainer != null) {
                    final ViewGroup container = remindContainer;
                    // Legend rows are cleared and rebuilt on each bind. Rows alternate
                    // backgrounds, starting with grey background. A themed slice takes its first
                    // gradient colour, otherwise the icon colour, and tapping a row starts
                    // EntryInfoActivity for that slice's id.
                    container.removeAllViews();
                    if (data != null) {
                        int i = 0;
                        for (final PieData pieData : data) {
                            View view = LayoutInflater.from(context)
                                    .inflate(R.layout.layout_rank_stats, null);
                            View color = view.findViewById(R.id.color_bar);
                            TextView name = view.findViewById(R.id.title);
                            TextView percentView = view.findViewById(R.id.subtitle);
                            if (i++ % 2 == 0) {
                                view.setBackgroundColor(context.getResources().getColor(R.color.colorGreyBackground));
                            } else {
                                view.setBackgroundColor(context.getResources().getColor(R.color.colorGreyAccent));
                            }
                            name.setText(pieData.getName());
                            percentView.setText(pieData.getPercent() + "%");
                            int colorInt = YearQueries.getIconColor(pieData.getIconId(), context);
                            if (pieData.getTheme() != null) {
                                colorInt = pieData.getTheme().getGradientColors()[0];
                            }
                            color.setBackgroundColor(colorInt);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EntryInfoActivity.ModelFactory.start(context, pieData.getId());
                                }
                            });
                            container.addView(view);
                        }
                    }
                }
            }
            if (remindContainer != null) {
                if (model.getViewType() == 9) {
                    // Type 9 shows both dividers only when the model has a line; tapping its title
                    // starts AchievementActivity for the entry.
                    final View title = remindContainer.findViewById(R.id.layout_achievement_title);
                    final View divider = remindContainer.findViewById(R.id.line2);
                    final View finish = remindContainer.findViewById(R.id.line3);
                    if (model.isHasLine()) {
                        finish.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        finish.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AchievementActivity.Launcher
                                    .start(context, 1, model.getEntryId(), null, 0);
                        }
                    });
                } else if (model.getViewType() == 22) {
                    // Type 22 shows its container only while the model is paused.
                    if (model.isPaused()) {
                        remindContainer.setVisibility(View.VISIBLE);
                    } else {
                        remindContainer.setVisibility(View.GONE);
                    }
                }
            }
            //fill ViewPager
            if (holder.pager != null) {
                // Reuses the adapter set when the chart card was created. Setting the same adapter
                // again after changing its data makes the ViewPager drop its pages and build them
                // again from the new list.
                BarChartPagerAdapter adapter = (BarChartPagerAdapter) holder.pager.getAdapter();
                adapter.chartDataList = model.getBarDatas();
                adapter.entryId = model.getEntryId();
                holder.pager.setAdapter(adapter);
            }
            //fill item
            if (holder.itemView != null) {
                if (model.getViewType() == 4) {
                    // Type 4 rows send taps to ActionClickListener with action 1.
                    ViewHelper.setOnClickListenerWithoutDuplicate(holder.itemView, new ActionClickListener(this, 1, model));
                } else if (model.getViewType() == 21) {
                    // Type 21 shows its state view only while not paused.
                    final View stateView = holder.itemView
                            .findViewById(R.id.state);
                    if (stateView != null) {
                        if (!model.isPaused()) {
                            stateView.setVisibility(View.VISIBLE);
                        } else {
                            stateView.setVisibility(View.GONE);
                        }
                    }
                    ViewHelper.setOnClickListenerWithoutDuplicate(holder.itemView, new RowClickListener(this, model, 1));
                } else if (model.getViewType() == 22) {
                    ViewHelper.setOnClickListenerWithoutDuplicate(holder.itemView, new RowClickListener(this, model, 1));
                    if (titleText != null) {
                        // Characters from getStart to getEnd are enlarged and recoloured: 18 dp
                        // blue when not paused, 20 dp grey when paused. Both bounds must lie
                        // within the title, or setSpan throws.
                        SpannableString span;
                        if (!model.isPaused()) {
                            span = new SpannableString(model.getTitle());
                            span.setSpan(new AbsoluteSizeSpan(18, true), model.getStart(),
                                    model.getEnd(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlueAccent)), model.getStart(),
                                    model.getEnd(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            span = new SpannableString(model.getTitle());
                            span.setSpan(new AbsoluteSizeSpan(20, true), model.getStart(),
                                    model.getEnd(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAppGrey)), model.getStart(),
                                    model.getEnd(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        titleText.setText(span);
                    }
                } else if (model.getViewType() == 31) {
                    // Rows alternate by position, with even positions grey accent and odd ones
                    // grey background.
                    if (position % 2 == 0) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorGreyAccent));
                    } else {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorGreyBackground));
                    }
                    if (remindContainer != null) {
                        if (model.getFunctionType() == 2) {
                            titleText.setVisibility(View.GONE);
                        } else {
                            titleText.setVisibility(View.VISIBLE);
                        }
                        // Posted rather than run inline, because ProgressBarRunnable reads the
                        // container's width, which is only set once the view has been laid out.
                        remindContainer.post(new ProgressBarRunnable(holder, this, model));
                    }
                } else if (model.getViewType() == 35) {
                    // Type 35 replaces the container's content with one card filled by bindCard
                    // without the image loader.
                    remindContainer.removeAllViews();
                    ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_enfo_img_card, null);
                    remindContainer.addView(group);
                    bindCard(context, group, model, false);
                    ViewHelper.setOnClickListenerWithoutDuplicate(holder.itemView,
                            new RowClickListener(this, model, 1));
                } else if (model.getViewType() == 36) {
                    String totalDaysText = String.valueOf(model.getTotalDayNum());
                    String allDay = MessageFormat.format(context.getString(R.string.template_all_day), totalDaysText);
                    SpannableString allDaySpan = new SpannableString(allDay);
                    // The numbers go to MessageFormat as strings, so they appear exactly as
                    // written, where a number argument could gain grouping such as 1,200; indexOf
                    // then finds them, and the span covers that text's first occurrence.
                    int beg = allDay.indexOf(totalDaysText);
                    allDaySpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYearAccent)), beg,
                            beg + totalDaysText.length(), 0);
                    allDaySpan.setSpan(new StyleSpan(Typeface.BOLD), beg,
                            beg + totalDaysText.length(), 0);
                    holder.totalDaysText.setText(allDaySpan);

                    String totalHoursText = String.valueOf(model.getHours());
                    String allHour = MessageFormat.format(context.getString(R.string.template_all_hour), totalHoursText);
                    SpannableString allHourSpan = new SpannableString(allHour);
                    int beg2 = allHour.indexOf(totalHoursText);
                    allHourSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYearAccent)), beg2,
                            beg2 + totalHoursText.length(), 0);
                    allHourSpan.setSpan(new StyleSpan(Typeface.BOLD), beg2,
                            beg2 + totalHoursText.length(), 0);
                    holder.totalHoursText.setText(allHourSpan);

                    String titleValue = model.getTitle();
                    if (titleValue == null) {
                        // With no title, the line is hidden.
                        holder.titleSpanText.setVisibility(View.GONE);
                    } else {
                        String allTitle = MessageFormat.format(context.getString(R.string.header_most), titleValue);
                        SpannableString allTitleSpan = new SpannableString(allTitle);
                        // lastIndexOf puts the highlight on the title's last occurrence, in case
                        // the template text contains it too.
                        int beg3 = allTitle.lastIndexOf(titleValue);
                        allTitleSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorYearAccent)), beg3,
                                beg3 + titleValue.length(), 0);
                        allTitleSpan.setSpan(new StyleSpan(Typeface.BOLD), beg3,
                                beg3 + titleValue.length(), 0);
                        holder.titleSpanText.setVisibility(View.VISIBLE);
                        holder.titleSpanText.setText(allTitleSpan);
                    }
                    CalendarGraphView.GraphData graphData = model.getCalendarGraphData();
                    CalendarGraphView.CalendarGraphPeriod period = model.getCalendarGraphType();
                    holder.calendarGraph.setGraphData(graphData, period);
                }
            }
        }
    }

    /**
     * Called when saving found invalid input and changed the entry (a pro-only theme is cleared
     * without pro): the form is bound again to show the entry as it is now.
     */
    public void handleInvalidInput() {
        notifyDataSetChanged();
    }

    /**
     * Builds one reminder row: tapping the icon offers to delete the reminder, tapping the row edits it.
     * The icon always starts in the on state.
     */
    public final View createRemindView(RealmRemind remind) {
        View remindView = LayoutInflater.from(context).inflate(R.layout.layout_remind_item, null);
        ImageView ivOnOff = remindView.findViewById(R.id.image_icon);
        TextView tv = remindView.findViewById(R.id.title);
        ivOnOff.setImageResource(R.drawable.ic_remind_on_2);
        ivOnOff.setOnClickListener(new RemindToggleListener(this, remindView, remind));
        ViewHelper.setOnClickListenerWithoutDuplicate(remindView, new RemindEditListener(this, remind, tv));
        tv.setText(YearQueries.getRemindText(context, remind));
        return remindView;
    }

    /**
     * Holds optional child views. onCreateViewHolder sets every field by id, and any the layout
     * lacks stay null.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView hint;
        public TextView summary;
        public TextView hours;
        public TextView tip;
        public TextView days;
        public TextView shareButton;
        public TextView timerButton;
        public PickerRecyclerView picker;
        public EditText titleEdit;
        public ImageView iconImage;
        public ImageView badgeIcon;
        public ImageView startTimerButton;
        public PieChartView pieChart;
        public ViewPager pager;
        public ViewGroup remindContainer;
        public ViewGroup optionContainer;
        public View colorBar;
        public DragFrameLayout dragLayout;
        public CalendarGraphView calendarGraph;
        public TextView totalDaysText;
        public TextView titleSpanText;
        public TextView totalHoursText;
        /**
         * The countdown now driving this row's text, set by bind and by TimerStartListener; it is
         * cancelled and cleared at the start of each timer-card bind.
         */
        public BaseCountdown activeTimer;
        /**
         * The title watcher added by the last bind, removed before the row is bound again.
         */
        public TextWatcher titleWatcher;

        public ItemViewHolder(View root) {
            super(root);
        }
    }
}
