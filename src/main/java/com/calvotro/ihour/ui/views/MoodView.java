/*
 * Builds a vertical mood picker: a two-row, four-column grid of eight tappable mood items, each
 * with an asset image and a label from the moods string array, above an inflated text box capped
 * at 140 characters. All items share one MoodClickListener bound to this view and carry their
 * 0-based index as a tag, while a MoodTextWatcher gets this view and the counter label.
 * setMoodType selects grid children by a 1-based number, and onMeasure stretches the grid to the
 * view's width and gives each item a quarter of it.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.net.Uri;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.calvotro.ihour.MoodClickListener;
import com.calvotro.ihour.MoodTextWatcher;
import com.calvotro.ihour.R;

public class MoodView extends LinearLayout {
    /**
     * The moods array needs at least this many entries, or moods[i] throws in the constructor;
     * eight fills the 2 x 4 grid exactly.
     */
    final static private int MOOD_COUNT = 8;
    final public EditText textMood;
    final public GridLayout gridLayout;
    final public ViewGroup inputContainer;

    public String moodWord;
    /**
     * Zero matches no grid child in setMoodType, so it stands for no selection.
     */
    public int moodType = 0;

    public MoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gridLayout = new GridLayout(getContext(), null);
        gridLayout.setRowCount(2);
        gridLayout.setColumnCount(4);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's XML layout params are dropped and replaced on
        // the next line.
        inputContainer = (ViewGroup) inflater.inflate(R.layout.mood_selection_bottom, null);
        inputContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        String[] moods = getResources().getStringArray(R.array.moods);
        GridLayout.LayoutParams layoutParams;
        MoodClickListener moodClickListener = new MoodClickListener(this);
        for (int i = 0; i < MOOD_COUNT; i++) {
            ViewGroup moodItem = (ViewGroup) inflater.inflate(R.layout.mood_item, null);
            TextView textMood = moodItem.findViewById(R.id.text_item);
            ImageView imageMood = moodItem.findViewById(R.id.image_mood);
            imageMood.setImageURI(Uri.parse("asset:///emotion/emotion_" + (i + 1) + "@3x.webp"));
            // For example, item 5 lands in row 1, column 1; each item is centred in its cell.
            layoutParams = new GridLayout.LayoutParams(GridLayout.spec(i / 4, GridLayout.CENTER),
                    GridLayout.spec(i % 4, GridLayout.CENTER));
            // The shared listener can tell items apart only by this 0-based tag; item 0
            // corresponds to moodType 1 in setMoodType.
            moodItem.setTag(i);
            moodItem.setOnClickListener(moodClickListener);
            gridLayout.addView(moodItem, layoutParams);
            textMood.setText(moods[i]);
        }
        // Assigns the field; inside the loop a local TextView of the same name hid it.
        textMood = (EditText) inputContainer.findViewById(R.id.edit_mood);
        TextView text = (TextView) inputContainer.findViewById(R.id.edit_mood_max_word);
        // The counter starts at 140, the same limit as the LengthFilter below; change both
        // together.
        text.setText(String.valueOf(140));
        textMood.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        textMood.addTextChangedListener(new MoodTextWatcher(this, text));
        addView(gridLayout);
        addView(inputContainer);
    }

    public MoodView setMoodWord(String moodWord) {
        this.moodWord = moodWord;
        if (textMood != null) {
            textMood.setText(moodWord);
        }
        return this;
    }

    public EditText getTextMood() {
        return textMood;
    }

    /**
     * Selects the child whose 1-based number equals moodType and clears the rest; for example 3
     * selects child index 2, and any value outside 1 to the child count clears all.
     */
    public MoodView setMoodType(int moodType) {
        this.moodType = moodType;
        if (gridLayout != null) {
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                if (moodType == (i + 1)) {
                    gridLayout.getChildAt(i).setSelected(true);
                } else {
                    gridLayout.getChildAt(i).setSelected(false);
                }
            }
        }
        return this;
    }

    public ImageView getSelecterdMoodImageView() {
        return null;
    }

    public int getMoodType() {
        return moodType;
    }

    public String getMoodWord() {
        return moodWord;
    }

    /**
     * Reused across measure passes, so a params object is built only on the first one.
     */
    public LinearLayout.LayoutParams cachedLayoutParams;
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (cachedLayoutParams == null) {
            cachedLayoutParams = new LinearLayout.LayoutParams(getMeasuredWidth(), LayoutParams.WRAP_CONTENT);
        } else {
            cachedLayoutParams.width = getMeasuredWidth();
        }
        // Widths are set after super.onMeasure, so they apply on a later layout pass, which
        // setLayoutParams requests.
        gridLayout.setLayoutParams(cachedLayoutParams);
        // Integer division drops the remainder: a 1081 px width gives four 270 px cells and one
        // spare pixel.
        int targetItemWidth = getMeasuredWidth() / 4;
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            ViewGroup.LayoutParams currentLayoutParams = gridLayout.getChildAt(i).getLayoutParams();
            currentLayoutParams.width = targetItemWidth;
        }
    }
}
