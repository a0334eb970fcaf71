package com.calvotro.ihour;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.calvotro.ihour.models.WidgetInfo;
import com.google.gson.Gson;

import java.util.Arrays;

import kotlin.Unit;

/**
 * Configure screen of the list widget: the subclass builds the preview view in {@link #setupPreview()};
 * this class loads the widget's settings, adds the style and opacity rows and saves on request.
 */
public abstract class BaseWidgetConfigureActivity extends BaseConfigureActivity {
    /** Background opacity of a new widget, in percent. */
    public static final int DEFAULT_ALPHA = 100;

    /** The settings being edited; the same object as {@link #mWidgetInfo}. */
    public WidgetInfo widgetInfo;

    /** The settings being edited, as the subclass sees them. */
    protected WidgetInfo mWidgetInfo;

    /** The preview built by {@link #setupPreview()}. */
    protected View mPreviewView;

    /** Builds {@link #mPreviewView} through {@link #setMPreviewView(View)}. */
    public abstract void setupPreview();

    /** Sets the preview view shown on this screen. */
    public void setMPreviewView(View view) {
        this.mPreviewView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        int appWidgetId = extras == null ? AppWidgetManager.INVALID_APPWIDGET_ID
                : extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        widgetInfo = AbstractWidgetProvider.WidgetHelper.INSTANCE.loadWidgetInfo(appWidgetId, getBaseContext());
        mWidgetInfo = widgetInfo;
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.widget_list_title);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.widget_list_subtitle);
    }

    @Override
    public View getPreviewView() {
        return mPreviewView;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    /** The list preview is a plain view ({@link #getPreviewView()}), not remote views. */
    @Override
    public RemoteViews createRemoteViews() {
        return null;
    }

    @Override
    public void setupContent() {
        setupPreview();
        addChoiceSetting("TAG_STYLE", getString(R.string.widget_style_title), Arrays.asList(
                new Option(getString(R.string.widget_style_grid), WidgetInfo.STYLE_GRID),
                new Option(getString(R.string.widget_style_grid_time), WidgetInfo.STYLE_GRID_WITH_TIME),
                new Option(getString(R.string.widget_style_list), 2)), widgetInfo.getStyle(), value -> {
                    widgetInfo.setStyle((Integer) value);
                    return Unit.INSTANCE;
                });
        addSliderSetting(getString(R.string.widget_background_alpha), widgetInfo.getBackgroundAlpha(), value -> {
            widgetInfo.setBackgroundAlpha((Integer) value);
            return Unit.INSTANCE;
        });
    }

    /** Stores the settings as JSON under the widget id, redraws the widget and finishes with RESULT_OK. */
    @Override
    public void saveConfiguration() {
        widgetInfo.setType(WidgetInfo.TYPE_LIST);
        getApplicationContext()
                .getSharedPreferences(AbstractWidgetProvider.PREFERENCE_NAME_WIDGET_INFO, Context.MODE_MULTI_PROCESS)
                .edit().putString(String.valueOf(widgetInfo.getWidgetId()), new Gson().toJson(widgetInfo)).commit();
        AbstractWidgetProvider.WidgetHelper.INSTANCE.updateWidget(this, AppWidgetManager.getInstance(this), widgetInfo.getWidgetId());
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.getWidgetId());
        setResult(RESULT_OK, result);
        finish();
    }
}
