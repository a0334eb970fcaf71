package com.calvotro.ihour;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_app.models.HonoredModel;

import java.util.ArrayList;

/** The Me tab's list of honored apps: one row per app (name and description); a tap opens its address. */
public class HonoredView extends LinearLayout {

    /** The apps shown, in row order. */
    public ArrayList<HonoredModel.Item> items;

    /** The row of each app, in the order of items. */
    public ArrayList<View> itemViews;

    /** Views added besides the app rows; removed with them. */
    public ArrayList<View> extraViews;

    /** The context the rows are built with. */
    public Context viewContext;

    /** The cloud account the view was given (the rows open plain addresses and do not use it). */
    private UserController netController;

    public HonoredView(Context context) {
        super(context);
        viewContext = context;
    }

    public void setNetController(UserController netController) {
        this.netController = netController;
    }

    /** Replaces the rows with those of model's apps; a null model or list leaves the view empty. */
    public void setData(HonoredModel model) {
        removeAllViews();
        items = new ArrayList<>();
        itemViews = new ArrayList<>();
        extraViews = new ArrayList<>();
        if (model == null || model.items == null) {
            return;
        }
        for (HonoredModel.Item item : model.items) {
            TextView row = new TextView(viewContext);
            row.setText(item.desc == null ? item.name : item.name + "\n" + item.desc);
            int padding = DensityUtil.dp(12);
            row.setPadding(padding, padding, padding, padding);
            // A row without an address is shown but does nothing on a tap.
            if (item.url != null) {
                row.setOnClickListener(v -> viewContext.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            }
            items.add(item);
            itemViews.add(row);
            addView(row);
        }
    }
}
