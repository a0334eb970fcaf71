package com.calvotro.ihour;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.ui.views.DefaultImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of achievement pages, one {@link DataDisplayModel} per page: icon, name, summary and hint.
 * Used by the achievement popup and by the achievement screen, which reads the current page's
 * view and model back.
 */
public class PageAdapter extends PagerAdapter {

    public final Context context;

    /** One model per page, in page order. */
    public List<DataDisplayModel> models = new ArrayList<>();

    /** The views of the pages currently instantiated, by position. */
    public final SparseArray<View> pageViews = new SparseArray<>();

    /** The popup showing this pager, if any; null on the achievement screen. */
    public PopupWindow popup;

    /** Set as the click listener of every page; may be null. */
    public View.OnClickListener pageCallback;

    public PageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Inflates and binds the page at position and remembers its view. */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DataDisplayModel model = models.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.achievement_item, container, false);
        DefaultImageView icon = page.findViewById(R.id.icon);
        TextView title = page.findViewById(R.id.title);
        TextView description = page.findViewById(R.id.description);
        TextView count = page.findViewById(R.id.count);
        String name = model.getTitle() != null ? model.getTitle() : model.getAchievementName();
        title.setText(name);
        description.setText(model.getSummary());
        count.setText(model.getHint());
        if (model.getIconUri() != null) {
            icon.setImageURI(Uri.parse(model.getIconUri()), null);
        }
        page.setOnClickListener(pageCallback);
        container.addView(page);
        pageViews.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pageViews.remove(position);
    }
}
