package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows stay pinned at the top while their section scrolls under them;
 * the next section's row pushes the pinned one up. The adapter tells which view types are section
 * rows. A thin shadow under the pinned row can be turned off.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose section rows pin. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /** True for the view type of section rows. */
        boolean isItemViewTypePinned(int viewType);
    }

    private static final int SHADOW_DP = 4;

    private boolean shadowVisible = true;
    private final Paint shadowPaint = new Paint();
    private View pinnedView;
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PinnedSectionListAdapter adapter = sectionAdapter();
        if (adapter == null || getChildCount() == 0) return;
        int headers = getHeaderViewsCount();
        int first = getFirstVisiblePosition() - headers;
        // While a list header (e.g. a chart) is still on screen nothing is pinned.
        if (first < 0 || (first == 0 && getChildAt(0).getTop() >= getPaddingTop())) return;
        int section = -1;
        for (int p = Math.min(first, adapter.getCount() - 1); p >= 0; p--) {
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(p))) {
                section = p;
                break;
            }
        }
        if (section < 0) return;
        View view = adapter.getView(section, section == pinnedPosition ? pinnedView : null, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        pinnedView = view;
        pinnedPosition = section;
        int height = view.getMeasuredHeight();
        // The next section row on screen pushes the pinned one up.
        int offset = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i - headers;
            if (position <= section || position >= adapter.getCount()) continue;
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(position))) {
                int top = getChildAt(i).getTop();
                if (top < offset + height) offset = top - height;
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        view.draw(canvas);
        if (shadowVisible) {
            int shadow = Math.round(SHADOW_DP * getResources().getDisplayMetrics().density);
            shadowPaint.setShader(new LinearGradient(0, height, 0, height + shadow,
                    0x40000000, 0x00000000, Shader.TileMode.CLAMP));
            canvas.drawRect(0, height, width, height + shadow, shadowPaint);
        }
        canvas.restore();
    }

    /** The list's own adapter, unwrapped from the header wrapper; null if it has no sections. */
    private PinnedSectionListAdapter sectionAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }
}
