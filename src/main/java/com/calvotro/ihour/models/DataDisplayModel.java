/*
 * Carries every value a single list row may need in one mutable object: text, icon references,
 * timestamps, counts, chart and calendar graph data, and flags. Each setter returns this for
 * chaining. viewType is the only field a constructor can fill; everything else starts at Java
 * defaults (null, 0, false). compareTo reads only inBottom, so flagged rows sort after the rest
 * and every other field is ignored when sorting. hasMood is the only derived accessor, testing
 * moodType against zero.
 */
package com.calvotro.ihour.models;

import com.calvotro.ihour.ChartData;
import com.calvotro.ihour.PieData;
import com.calvotro.ihour.ui.views.CalendarGraphView;

import java.util.List;

/**
 * 最终显示到列表上的单个项目的实体类
 */
public class DataDisplayModel implements Comparable<DataDisplayModel> {

    /**
     * Achievement name, id and value are set separately; nothing here keeps the three consistent.
     */
    private String                           achievementName;
    private int                              achievementId;
    private int                              achievementValue;
    /**
     * ChartData and the PieData used by pieDatas come from com.calvotro.ihour, not the PieData
     * class nested in DataChart.
     */
    private List<ChartData>                  barDatas;
    private String                           bundleId;
    private float                            focusHours;
    /**
     * Written only together with calendarGraphType through setCalendarGraphData, so the pair is
     * always replaced at once.
     */
    private CalendarGraphView.GraphData      calendarGraphData;
    private CalendarGraphView.CalendarGraphPeriod calendarGraphType;
    private int                              continuousDayNum;
    /**
     * Holds the deprecated DataChart type.
     */
    private List<DataChart>                  dataCharts;
    /**
     * days and hours are held as text, while minutes is an int.
     */
    private String                           days;
    /**
     * Not read by compareTo, so it has no effect on the order compareTo gives.
     */
    private long                             displayIndex;
    /**
     * The int start and end are independent of the long startTimestamp and endTimestamp; no setter
     * derives one pair from the other.
     */
    private int                              end;
    private long                             endTimestamp;
    private String                           entryId;
    private int                              functionType;
    private String                           hint;
    private String                           hours;
    private int                              iconId;
    private String                           iconUri;
    private boolean                          isDisabled;
    private boolean                          isFirstEgg;
    /**
     * The only field compareTo reads; true places this row after rows where it is false.
     */
    private boolean                          inBottom;
    private int                              minutes;
    private int                              monsterBaseResId;
    /**
     * Written through setIsMonster, while isDisabled and isFirstEgg use setDisabled and
     * setFirstEgg.
     */
    private boolean                          isMonster;
    private int                              monsterResId;
    private boolean                          paused;
    private float                            percent;
    private List<PieData>                    pieDatas;
    private String                           recordId;
    private long                             recordTimestamp;
    private int                              requestId;
    private int                              start;
    private long                             startTimestamp;
    private String                           summary;
    private String                           summary2;
    private String                           tip;
    private String                           title;
    private int                              thisMonthDayNum;
    /**
     * The only field a constructor can set; the no-argument constructor leaves it 0.
     */
    private int viewType;

    private EntryThemeModel themeModel;

    /**
     * Read through isHasLine and isHasStep, which prefix the boolean field names with "is".
     */
    private boolean hasLine;
    private boolean hasStep;

    /**
     * Zero means no mood: hasMood is false only for 0, so any other value, negatives included,
     * counts as having a mood.
     */
    private int        moodType;
    private int        totalDayNum;
    /**
     * A CharSequence rather than a String, so it can hold a styled Spanned value as well as plain
     * text.
     */
    private CharSequence subTitle;
    /**
     * Written through setIsEggFinished and independent of isFirstEgg; setting one never changes
     * the other.
     */
    private boolean      isEggFinished;   //是否孵蛋完成
    private String       moodWord;        //心情文字

    /**
     * Every field keeps its default, so viewType is 0 here.
     */
    public DataDisplayModel() {
    }

    /**
     * Sets only viewType; all other fields start at their defaults, as in the no-argument
     * constructor.
     */
    public DataDisplayModel(int viewType) {
        this.viewType = viewType;
    }

    public List<ChartData> getBarDatas() {
        return barDatas;
    }

    public String getBundleId() {
        return bundleId;
    }

    public CalendarGraphView.GraphData getCalendarGraphData() {
        return calendarGraphData;
    }

    public CalendarGraphView.CalendarGraphPeriod getCalendarGraphType() {
        return calendarGraphType;
    }

    public int getContinuousDayNum() {
        return continuousDayNum;
    }

    public List<DataChart> getDataCharts() {
        return dataCharts;
    }

    public String getDays() {
        return days;
    }

    public long getDisplayIndex() {
        return displayIndex;
    }

    public int getEnd() {
        return end;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getEntryId() {
        return entryId;
    }

    public float getFocusHours() {
        return focusHours;
    }

    public int getFunctionType() {
        return functionType;
    }

    public String getHint() {
        return hint;
    }

    public String getHours() {
        return hours;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUri() {
        return iconUri;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getMonsterBaseResId() {
        return monsterBaseResId;
    }

    public int getMonsterResId() {
        return monsterResId;
    }

    public float getPercent() {
        return percent;
    }

    public List<PieData> getPieDatas() {
        return pieDatas;
    }

    public String getRecordId() {
        return recordId;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getStart() {
        return start;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummary2() {
        return summary2;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isFirstEgg() {
        return isFirstEgg;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public boolean isHasStep() {
        return hasStep;
    }

    public boolean isInBottom() {
        return inBottom;
    }

    public boolean isMonster() {
        return isMonster;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getAchievementId() {
        return achievementId;
    }

    public String getAchievementName() {
        return achievementName;
    }

    public int getAchievementValue() {
        return achievementValue;
    }

    public EntryThemeModel getThemeModel() {
        return themeModel;
    }

    public int getThisMonthDayNum() {
        return thisMonthDayNum;
    }

    public int getMoodType() {
        return moodType;
    }

    public int getTotalDayNum() {
        return totalDayNum;
    }

    public CharSequence getSubTitle() {
        return subTitle;
    }

    /**
     * Derived from moodType and not stored: moodType 3 gives true, moodType 0 gives false.
     */
    public boolean hasMood() {
        return moodType != 0;
    }

    public boolean isEggFinished() {
        return isEggFinished;
    }

    public String getMoodWord() {
        return moodWord;
    }

    public DataDisplayModel setAchievementId(int achievementId) {
        this.achievementId = achievementId;
        return this;
    }

    public DataDisplayModel setAchievementName(String achievementName) {
        this.achievementName = achievementName;
        return this;
    }

    public DataDisplayModel setAchievementValue(int achievementValue) {
        this.achievementValue = achievementValue;
        return this;
    }

    public DataDisplayModel setBarDatas(List<ChartData> barDatas) {
        this.barDatas = barDatas;
        return this;
    }

    public DataDisplayModel setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    /**
     * The only setter that takes two arguments. It overwrites both graph fields, so the period
     * cannot be changed without passing the data again.
     */
    public DataDisplayModel setCalendarGraphData(CalendarGraphView.GraphData calendarGraphData, CalendarGraphView.CalendarGraphPeriod type){
        this.calendarGraphData = calendarGraphData;
        this.calendarGraphType = type;

        return this;
    }

    public DataDisplayModel setContinuousDayNum(int continuousDayNum) {
        this.continuousDayNum = continuousDayNum;
        return this;
    }

    public DataDisplayModel setDataCharts(List<DataChart> dataCharts) {
        this.dataCharts = dataCharts;
        return this;
    }

    public DataDisplayModel setDays(String days) {
        this.days = days;
        return this;
    }

    /**
     * Writes isDisabled, which isDisabled() reads back.
     */
    public DataDisplayModel setDisabled(boolean disabled) {
        isDisabled = disabled;
        return this;
    }

    public DataDisplayModel setDisplayIndex(long displayIndex) {
        this.displayIndex = displayIndex;
        return this;
    }

    public DataDisplayModel setEnd(int end) {
        this.end = end;
        return this;
    }

    public DataDisplayModel setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
        return this;
    }

    public DataDisplayModel setEntryId(String entryId) {
        this.entryId = entryId;
        return this;
    }

    public DataDisplayModel setFirstEgg(boolean firstEgg) {
        isFirstEgg = firstEgg;
        return this;
    }

    public DataDisplayModel setFocusHours(float focusHours) {
        this.focusHours = focusHours;
        return this;
    }

    public DataDisplayModel setFunctionType(int functionType) {
        this.functionType = functionType;
        return this;
    }

    public DataDisplayModel setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
        return this;
    }

    public DataDisplayModel setHasStep(boolean hasStep) {
        this.hasStep = hasStep;
        return this;
    }

    public DataDisplayModel setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public DataDisplayModel setHours(String hours) {
        this.hours = hours;
        return this;
    }

    public DataDisplayModel setIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public DataDisplayModel setIconUri(String iconUri) {
        this.iconUri = iconUri;
        return this;
    }

    public DataDisplayModel setInBottom(boolean inBottom) {
        this.inBottom = inBottom;
        return this;
    }

    /**
     * Writes isEggFinished, which isEggFinished() reads back.
     */
    public DataDisplayModel setIsEggFinished(boolean eggFinished) {
        isEggFinished = eggFinished;
        return this;
    }

    public DataDisplayModel setIsMonster(boolean isMonster) {
        this.isMonster = isMonster;
        return this;
    }

    public DataDisplayModel setMinutes(int minutes) {
        this.minutes = minutes;
        return this;
    }

    public DataDisplayModel setMonsterBaseResId(int monsterBaseResId) {
        this.monsterBaseResId = monsterBaseResId;
        return this;
    }

    public DataDisplayModel setMonsterResId(int monsterResId) {
        this.monsterResId = monsterResId;
        return this;
    }

    /**
     * Storing 0 makes hasMood return false.
     */
    public DataDisplayModel setMoodType(int moodType) {
        this.moodType = moodType;
        return this;
    }

    public DataDisplayModel setMoodWord(String moodWord) {
        this.moodWord = moodWord;
        return this;
    }

    public DataDisplayModel setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }

    public DataDisplayModel setPercent(float percent) {
        this.percent = percent;
        return this;
    }

    public DataDisplayModel setPieDatas(List<PieData> pieDatas) {
        this.pieDatas = pieDatas;
        return this;
    }

    public DataDisplayModel setRecordId(String recordId) {
        this.recordId = recordId;
        return this;
    }

    public DataDisplayModel setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
        return this;
    }

    public DataDisplayModel setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    public DataDisplayModel setStart(int start) {
        this.start = start;
        return this;
    }

    public DataDisplayModel setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
        return this;
    }

    public DataDisplayModel setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public DataDisplayModel setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public DataDisplayModel setSummary2(String summary2) {
        this.summary2 = summary2;
        return this;
    }

    public DataDisplayModel setThemeModel(EntryThemeModel themeModel) {
        this.themeModel = themeModel;
        return this;
    }

    public DataDisplayModel setThisMonthDayNum(int monthDayNum) {
        this.thisMonthDayNum = monthDayNum;
        return this;
    }

    public DataDisplayModel setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public DataDisplayModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public DataDisplayModel setTotalDayNum(int totalDayNum) {
        this.totalDayNum = totalDayNum;
        return this;
    }

    /**
     * Overrides whatever the constructor set; the last value written wins.
     */
    public DataDisplayModel setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    //置底的项目排在后面
    @Override
    public int compareTo(DataDisplayModel another) {
        // Four cases: both flagged gives 0, only this gives 1, only the other gives -1, and
        // neither gives 0. Because rows in the same group compare equal, a stable sort such as
        // Collections.sort keeps their relative order: for [A flagged, B, C] the result is [B, C,
        // A]. another must not be null, since isInBottom is called on it.
        if(inBottom){
            if(another.isInBottom()){
                return 0;
            }else{
                return 1;
            }
        }else{
            if(another.isInBottom()){
                return -1;
            }else{
                return 0;
            }
        }
    }

}
