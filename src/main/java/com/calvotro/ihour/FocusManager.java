package com.calvotro.ihour;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvotro.ihour.models.AmbientSound;
import com.calvotro.ihour.models.FocusMusicStateData;
import com.calvotro.ihour.models.FocusNotificationData;
import com.calvotro.ihour.models.FocusStateData;
import com.calvotro.ihour.models.FocusStatus;
import com.calvotro.ihour.models.FocusTimeData;
import com.calvotro.ihour.models.FocusTimeLines;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.MusicStatus;
import com.calvotro.ihour.models.NotificationType;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRecordTimeline;
import com.calvotro.ihour.ui.service.FocusService;

import java.util.List;
import java.util.TimeZone;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * The focus session: INIT → PREPARE (5 s countdown) → FOCUSING ⇄ PAUSING / LEAVING → FINISH or
 * FAIL. Time is kept as timelines (0 focus, 1 pause, 2 leave) in {@link FocusTimelineTracker};
 * {@link #focusTime} is summed from them once a second while a session runs. In disable-phone mode,
 * leaving the app counts as LEAVING, and 5 minutes of pause and leave together end the session
 * (failed when under 5 minutes were focused). State, music and timelines are backed up on each
 * change, so {@code AppApplication} can restore a session after the process ends.
 */
public final class FocusManager {
    /** The pause/leave allowance in disable-phone mode, and the least focus time that is kept. */
    public static final long FIVE_MINUTES = 300L;
    private static final long PREPARE_MILLIS = 5000L;
    private static final long TICK_MILLIS = 1000L;
    private static final int TYPE_FOCUS = 0;
    private static final int TYPE_PAUSE = 1;
    private static final int TYPE_LEAVE = 2;

    /** Set first thing by {@code AppApplication.onCreate}. */
    public static Application application;
    public static FocusStateData focusState = new FocusStateData();
    public static FocusTimeData focusTime = new FocusTimeData();
    public static FocusMusicStateData musicState = new FocusMusicStateData();

    private static final MutableLiveData<FocusStateData> stateLive = new MutableLiveData<>(focusState);
    private static final MutableLiveData<FocusMusicStateData> musicLive = new MutableLiveData<>(musicState);
    private static final MutableLiveData<FocusTimeData> timeLive = new MutableLiveData<>(focusTime);
    /** The session state, published on every status change. */
    public static final LiveData<FocusStateData> focusStateLiveData = stateLive;
    /** The ambient sound and whether it plays. */
    public static final LiveData<FocusMusicStateData> focusMusicStateLiveData = musicLive;
    /** The session times, published every second while a session runs. */
    public static final LiveData<FocusTimeData> focusTimeLiveData = timeLive;

    private static final Runnable TICK = FocusManager::tick;
    private static final Runnable PREPARE_DONE = () -> {
        if (focusState.getFocusStatus() == FocusStatus.PREPARE) {
            beginFocusing();
        }
    };
    private static Handler handler;
    private static String lastStateText;

    private FocusManager() {
    }

    public static Application getApplication() {
        return application;
    }

    /** Whether the disable-phone setting is on: leaving the app then counts against the session. */
    public static boolean isDisablePhoneMode() {
        loadPreferences();
        return AppPreferences.disablePhone;
    }

    /** True while the session is paused by the user. */
    public static boolean isPaused() {
        return focusState.isPausing();
    }

    /**
     * Starts a session on the entry: {@code selectedInterval} seconds counted down, or counted up.
     * From the app it first shows the 5 s prepare countdown; {@code inBackground} (a widget start)
     * begins focusing at once. Ignored while another session runs.
     */
    public static void startFocus(String entryId, long selectedInterval, boolean isCountUp, boolean inBackground) {
        if (focusState.isRunning() && !focusState.isFinishedOrFailed()) {
            return;
        }
        getHandler().removeCallbacks(PREPARE_DONE);
        getHandler().removeCallbacks(TICK);
        FocusStateData state = new FocusStateData(entryId, selectedInterval, isCountUp, inBackground);
        state.setFocusDisablePhoneMode(isDisablePhoneMode());
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmEntry entry = RealmEntry.getModelById(realm, entryId);
            if (entry != null) {
                state.setEntryTitle(entry.getTitle());
                state.setEntryIconId(entry.getIconId());
            }
        }
        focusState = state;
        focusTime = new FocusTimeData();
        FocusTimelineTracker.INSTANCE.setFocusTimelines(new FocusTimeLines());
        refreshTime();
        if (inBackground) {
            beginFocusing();
        } else {
            state.setFocusStatus(FocusStatus.PREPARE);
            getHandler().postDelayed(PREPARE_DONE, PREPARE_MILLIS);
            notifyStateChanged();
        }
    }

    /** Pauses a running session (also a leaving one); pause time then counts. */
    public static void pauseFocus(boolean inBackground) {
        FocusStatus status = focusState.getFocusStatus();
        if (status != FocusStatus.FOCUSING && status != FocusStatus.PAUSING && status != FocusStatus.LEAVING) {
            return;
        }
        focusState.setInBackground(inBackground);
        // A restored PAUSING session keeps its open pause timeline.
        if (status != FocusStatus.PAUSING) {
            closeOpenTimeline();
            openTimeline(TYPE_PAUSE);
            focusState.setFocusStatus(FocusStatus.PAUSING);
            AmbientPlayer.pause(false, null);
        }
        startTicking();
        backup();
        notifyStateChanged();
    }

    /** Goes back to focusing from a pause or from leaving, with the ambient sound unless the user paused it. */
    public static void resumeFocus(boolean inBackground) {
        FocusStatus status = focusState.getFocusStatus();
        if (status != FocusStatus.PAUSING && status != FocusStatus.LEAVING) {
            return;
        }
        focusState.setInBackground(inBackground);
        closeOpenTimeline();
        openTimeline(TYPE_FOCUS);
        focusState.setFocusStatus(FocusStatus.FOCUSING);
        resumeMusic();
        startTicking();
        backup();
        notifyStateChanged();
    }

    /**
     * Ends the session as FAIL ({@code isFail}) or FINISH. Keeps the record when at least 5 minutes
     * were focused and it did not fail; a countdown that ran out on its own plays the finish sound.
     * {@code inBackground}: the user is not looking, so a reminder tells the result.
     */
    public static void endFocus(boolean byUser, boolean isFail, boolean inBackground) {
        FocusStatus status = focusState.getFocusStatus();
        if (status == FocusStatus.INIT || status == FocusStatus.FINISH || status == FocusStatus.FAIL) {
            return;
        }
        getHandler().removeCallbacks(PREPARE_DONE);
        getHandler().removeCallbacks(TICK);
        closeOpenTimeline();
        refreshTime();
        focusState.setFocusStatus(isFail ? FocusStatus.FAIL : FocusStatus.FINISH);
        AmbientPlayer.stop(false);
        if (!isFail && focusTime.getFocusInterval() >= FIVE_MINUTES) {
            saveRecord();
        }
        boolean completed = !isFail && !focusState.isCountUp() && focusTime.getRemainInterval() == 0L;
        if (completed && !byUser) {
            playFinishAlarm();
        }
        if (inBackground && !byUser) {
            remind(isFail ? NotificationType.FAIL_AFTER_LEAVE_5M : NotificationType.FINISH);
        }
        backup();
        notifyStateChanged();
    }

    /** The app went to (true) or came back from the background; in disable-phone mode that leaves or returns. */
    public static void onBackgroundChanged(boolean inBackground) {
        focusState.setInBackground(inBackground);
        if (!focusState.isFocusDisablePhoneMode()) {
            return;
        }
        FocusStatus status = focusState.getFocusStatus();
        if (inBackground && status == FocusStatus.FOCUSING) {
            closeOpenTimeline();
            openTimeline(TYPE_LEAVE);
            focusState.setFocusStatus(FocusStatus.LEAVING);
            AmbientPlayer.pause(false, null);
            startTicking();
            backup();
            notifyStateChanged();
        } else if (!inBackground && status == FocusStatus.LEAVING) {
            resumeFocus(false);
        }
    }

    /** Starts the once-a-second tick that sums the times, sends reminders and ends the session when due. */
    public static void startTicking() {
        Handler h = getHandler();
        h.removeCallbacks(TICK);
        refreshTime();
        h.postDelayed(TICK, TICK_MILLIS);
    }

    /** Loads the current ambient sound paused, so starting the session plays it at once. */
    public static void initPlayer() {
        AmbientSound sound = musicState.getAmbientSound();
        if (application != null && sound != null) {
            AmbientPlayer.prepare(application, sound);
        }
    }

    /** Plays {@code sound} as the session's ambient sound. */
    public static void playAmbientSound(AmbientSound sound, boolean looping) {
        if (application != null) {
            AmbientPlayer.play(application, sound, looping);
        }
    }

    /** Publishes the state and refreshes the focus widgets. */
    public static void publishFocusState() {
        setValue(stateLive, focusState);
        if (application != null) {
            FocusWidgetProvider.WidgetRenderer.updateAllWidgets(application);
        }
    }

    /** Publishes state, music and times, and updates the widgets and the ongoing notification. */
    public static void notifyStateChanged() {
        publishFocusState();
        setValue(musicLive, musicState);
        setValue(timeLive, focusTime);
        lastStateText = null;
        updateStateNotification();
    }

    /** Records an ambient change from {@link AmbientPlayer}; a null sound keeps the current one. */
    static void onMusicChanged(AmbientSound sound, MusicStatus status) {
        if (sound != null) {
            musicState.setAmbientSound(sound);
        }
        musicState.setMusicStatus(status);
        if (application != null) {
            musicState.backup(application);
        }
        setValue(musicLive, musicState);
    }

    private static void beginFocusing() {
        focusState.setFocusStatus(FocusStatus.FOCUSING);
        openTimeline(TYPE_FOCUS);
        resumeMusic();
        startTicking();
        backup();
        notifyStateChanged();
    }

    private static void tick() {
        FocusStatus status = focusState.getFocusStatus();
        if (status != FocusStatus.FOCUSING && status != FocusStatus.PAUSING && status != FocusStatus.LEAVING) {
            return;
        }
        long focusBefore = focusTime.getFocusInterval();
        long pauseBefore = focusTime.getSplitPauseInterval();
        long leaveBefore = focusTime.getSplitLeaveInterval();
        long awayBefore = focusTime.getPauseInterval() + focusTime.getLeaveInterval();
        refreshTime();
        long focus = focusTime.getFocusInterval();
        boolean inBackground = focusState.isInBackground();
        if (status == FocusStatus.FOCUSING) {
            if (!focusState.isCountUp() && focusTime.getRemainInterval() == 0L) {
                endFocus(false, false, inBackground);
                return;
            }
            remindAt(focusBefore, focus, 6 * 3600L, NotificationType.FOCUS_6H);
            remindAt(focusBefore, focus, 24 * 3600L, NotificationType.FOCUS_24H);
        } else if (status == FocusStatus.PAUSING) {
            long pause = focusTime.getSplitPauseInterval();
            remindAt(pauseBefore, pause, 3600L, NotificationType.PAUSE_1H);
            remindAt(pauseBefore, pause, 6 * 3600L, NotificationType.PAUSE_6H);
            remindAt(pauseBefore, pause, 24 * 3600L, NotificationType.PAUSE_24H);
        } else {
            long leave = focusTime.getSplitLeaveInterval();
            remindAt(leaveBefore, leave, 10L, NotificationType.LEAVE_10S);
            remindAt(leaveBefore, leave, 30L, NotificationType.LEAVE_30S);
            remindAt(leaveBefore, leave, 90L, NotificationType.LEAVE_1M_30S);
            remindAt(leaveBefore, leave, 150L, NotificationType.LEAVE_2M_30S);
        }
        if (focusState.isFocusDisablePhoneMode() && status != FocusStatus.FOCUSING) {
            long away = focusTime.getPauseInterval() + focusTime.getLeaveInterval();
            if (status == FocusStatus.LEAVING) {
                remindAt(awayBefore, away, FIVE_MINUTES - 30L, NotificationType.LEAVE_LAST_30S);
            }
            // Away too long: kept as finished when 5 minutes were focused, failed otherwise.
            if (away >= FIVE_MINUTES) {
                endFocus(false, focus < FIVE_MINUTES, inBackground);
                return;
            }
        }
        setValue(timeLive, focusTime);
        updateStateNotification();
        if (focusTime.getTotalInterval() % 60L == 0L) {
            publishFocusState();
        }
        getHandler().postDelayed(TICK, TICK_MILLIS);
    }

    /** Sums the timelines into {@link #focusTime}; an open timeline counts up to now. */
    private static void refreshTime() {
        long now = System.currentTimeMillis();
        long focus = 0L;
        long pause = 0L;
        long leave = 0L;
        long splitPause = 0L;
        long splitLeave = 0L;
        for (RealmRecordTimeline timeline : getTimelines().getTimelines()) {
            boolean open = timeline.getEndTimestamp() == 0L;
            long seconds = open ? Math.max(0L, Math.round((now - timeline.getStartTimestamp()) / 1000.0))
                    : timeline.getInterval();
            switch (timeline.getType()) {
                case TYPE_FOCUS:
                    focus += seconds;
                    break;
                case TYPE_PAUSE:
                    pause += seconds;
                    splitPause = open ? seconds : 0L;
                    break;
                default:
                    leave += seconds;
                    splitLeave = open ? seconds : 0L;
                    break;
            }
        }
        FocusTimeData time = focusTime;
        time.setFocusInterval(focus);
        time.setPauseInterval(pause);
        time.setLeaveInterval(leave);
        time.setSplitPauseInterval(splitPause);
        time.setSplitLeaveInterval(splitLeave);
        time.setRemainInterval(focusState.isCountUp() ? 0L : Math.max(0L, focusState.getSelectedInterval() - focus));
    }

    private static FocusTimeLines getTimelines() {
        return FocusTimelineTracker.INSTANCE.getFocusTimelines();
    }

    private static void openTimeline(int type) {
        TimeZone timeZone = TimeZone.getDefault();
        RealmRecordTimeline timeline = new RealmRecordTimeline();
        timeline.setType(type);
        timeline.setStartTimestamp(System.currentTimeMillis());
        timeline.setStartTimezoneOffset(timeZone.getRawOffset());
        timeline.setStartTimezoneName(timeZone.getID());
        getTimelines().getTimelines().add(timeline);
    }

    /** Ends the last timeline if it is still open; its interval is in whole seconds. */
    private static void closeOpenTimeline() {
        List<RealmRecordTimeline> timelines = getTimelines().getTimelines();
        if (timelines.isEmpty()) {
            return;
        }
        RealmRecordTimeline last = timelines.get(timelines.size() - 1);
        if (last.getEndTimestamp() != 0L) {
            return;
        }
        TimeZone timeZone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        last.setEndTimestamp(now);
        last.setEndTimezoneOffset(timeZone.getRawOffset());
        last.setEndTimezoneName(timeZone.getID());
        last.setInterval(Math.max(0L, Math.round((now - last.getStartTimestamp()) / 1000.0)));
    }

    /**
     * Saves the session as a focus record of its entry with its timelines (focus capped at the
     * selected interval), grows the focus egg, leaves both for the result sheet and asks the pages
     * that show records to reload.
     */
    private static void saveRecord() {
        FocusTimeLines lines = getTimelines();
        long focus = lines.getFocusIntervalFromTimelines(focusState.isCountUp() ? 0L : focusState.getSelectedInterval());
        List<RealmRecordTimeline> timelines = lines.getTimelines();
        long start = timelines.isEmpty() ? System.currentTimeMillis() : timelines.get(0).getStartTimestamp();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmEntry entry = RealmEntry.getModelById(realm, focusState.getEntryId());
            if (entry == null) {
                return;
            }
            RealmRecord record = new RealmRecord(entry.getId(), (int) Math.round(focus / 60.0), start);
            record.setIsFocus(1);
            record.setFocusInterval(focus);
            record.setPauseInterval(focusTime.getPauseInterval());
            record.setLeaveInterval(focusTime.getLeaveInterval());
            lines.setRecordId(record.getId());
            YearQueries.addRecord(application, null, entry, record, timelines, false);
            realm.executeTransaction(new RealmTask(application, record, 1));
            focusState.setRecordId(record.getId());
            FocusStatisticsHelper.INSTANCE.setEntry(entry);
            FocusStatisticsHelper.INSTANCE.setFocusRecord(record);
        }
        EventBus.getDefault().post(new MessageRefresh());
    }

    /** The chosen finish sound and, when set, a vibration. */
    private static void playFinishAlarm() {
        loadPreferences();
        if (application == null) {
            return;
        }
        if (AppPreferences.selectedFinishAudioName != null) {
            AmbientPlayer.play(application, AppPreferences.selectedFinishAudioName, false, false, 0);
        }
        if (AppPreferences.finishAudioVibrate) {
            Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {0L, 400L, 200L, 400L};
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                } else {
                    vibrator.vibrate(pattern, -1);
                }
            }
        }
    }

    private static void resumeMusic() {
        loadPreferences();
        if (musicState.getAmbientSound() != null && !AppPreferences.ambientSoundPausedByUser) {
            AmbientPlayer.resume(false, null);
        }
    }

    private static void remindAt(long before, long now, long threshold, NotificationType type) {
        if (before < threshold && now >= threshold) {
            remind(type);
        }
    }

    private static void remind(NotificationType type) {
        if (application == null) {
            return;
        }
        String text;
        switch (type) {
            case LEAVE_10S:
            case LEAVE_30S:
            case LEAVE_1M_30S:
            case LEAVE_2M_30S:
            case LEAVE_LAST_30S:
                // What is left of the 5 minutes away.
                text = DateUtils.formatElapsedTime(Math.max(0L,
                        FIVE_MINUTES - focusTime.getPauseInterval() - focusTime.getLeaveInterval()));
                break;
            case PAUSE_1H:
            case PAUSE_6H:
            case PAUSE_24H:
                text = pausedText(focusTime.getSplitPauseInterval());
                break;
            default:
                text = DateUtils.formatElapsedTime(focusTime.getFocusInterval());
                break;
        }
        FocusService.FocusNotificationStarter.startRemindNotification(application, notificationData(type, text));
    }

    /** Posts the ongoing notification while a session runs, when its text changed. */
    private static void updateStateNotification() {
        FocusStatus status = focusState.getFocusStatus();
        if (application == null || (status != FocusStatus.FOCUSING && status != FocusStatus.PAUSING
                && status != FocusStatus.LEAVING)) {
            return;
        }
        String text;
        if (status == FocusStatus.FOCUSING) {
            text = DateUtils.formatElapsedTime(focusState.isCountUp() ? focusTime.getFocusInterval()
                    : focusTime.getRemainInterval());
        } else if (status == FocusStatus.PAUSING) {
            text = pausedText(focusTime.getSplitPauseInterval());
        } else {
            text = pausedText(focusTime.getSplitLeaveInterval());
        }
        if (text.equals(lastStateText)) {
            return;
        }
        lastStateText = text;
        FocusService.FocusNotificationStarter.startStateNotification(application,
                notificationData(NotificationType.STATUS_UPDATE, text));
    }

    private static String pausedText(long seconds) {
        return application.getString(R.string.focus_paused_prefix) + " " + DateUtils.formatElapsedTime(seconds);
    }

    private static FocusNotificationData notificationData(NotificationType type, String text) {
        String title = focusState.getEntryTitle();
        if (title == null || title.isEmpty()) {
            title = application.getString(R.string.app_name);
        }
        int iconId = focusState.getEntryIconId();
        return new FocusNotificationData(type, title, text, YearQueries.getIconColor(iconId, application), iconId);
    }

    private static void backup() {
        if (application == null) {
            return;
        }
        focusState.backup(application);
        musicState.backup(application);
        FocusTimelineTracker.INSTANCE.backupTimelines(application);
    }

    private static void loadPreferences() {
        if (!AppPreferences.loaded && application != null) {
            AppPreferences.loadPreferences(application);
        }
    }

    private static <T> void setValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    private static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
