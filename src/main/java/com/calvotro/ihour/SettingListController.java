package com.calvotro.ihour;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the account pages (UserInfoFragment): avatar and cover images, the editable nickname,
 * bio and location of {@link #entity}, and action rows handed to the delegate. Page type 0 is the
 * signed-in profile, page type 1 the register page.
 */
public class SettingListController extends BaseAdapter {

    /** Row ids; images and actions are passed to the delegate with these ids. */
    public static final int ROW_AVATAR = 100;
    public static final int ROW_COVER = 101;
    public static final int ROW_NICKNAME = 102;
    public static final int ROW_BIO = 103;
    public static final int ROW_LOCATION = 104;
    public static final int ROW_REGISTER = 108;
    public static final int ROW_SYNC = 111;

    /** What the page's host does for the rows. Travels in fragment arguments, hence Serializable. */
    public interface Delegate extends Serializable {
        /** The account controller the page works with. */
        UserController getLoader();

        /** Loads the image of row id (ROW_AVATAR or ROW_COVER) into view. */
        void loadImage(ImageView view, int id);

        /** An action row with this id was tapped. */
        void onItemAction(FragmentActivity context, View v, int id);
    }

    /** The user shown and edited; null shows empty fields. */
    public CSUserEntity entity;

    public final FragmentActivity activity;
    public final Delegate delegate;
    private final List<Integer> rows = new ArrayList<>();
    /** Images picked on this page (not uploaded), by row id; they replace the loaded image. */
    private final SparseArray<Bitmap> pickedImages = new SparseArray<>();

    public SettingListController(FragmentActivity activity, Delegate delegate, CSUserEntity entity, int pageType) {
        this.activity = activity;
        this.delegate = delegate;
        this.entity = entity;
        rows.add(ROW_AVATAR);
        if (pageType == 0) {
            rows.add(ROW_COVER);
            rows.add(ROW_NICKNAME);
            rows.add(ROW_BIO);
            rows.add(ROW_LOCATION);
            rows.add(ROW_SYNC);
            // Only an anonymous account is offered to register.
            if (delegate.getLoader().isAnonymous()) {
                rows.add(ROW_REGISTER);
            }
        } else {
            rows.add(ROW_REGISTER);
        }
    }

    /** Shows bitmap in the row id (ROW_AVATAR or ROW_COVER) instead of the stored image. */
    public void setPickedImage(int id, Bitmap bitmap) {
        pickedImages.put(id, bitmap);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return rows.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /** 0: image row, 1: text field row, 2: action row. */
    @Override
    public int getItemViewType(int position) {
        int id = rows.get(position);
        if (id == ROW_AVATAR || id == ROW_COVER) {
            return 0;
        }
        return id == ROW_NICKNAME || id == ROW_BIO || id == ROW_LOCATION ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int id = rows.get(position);
        Context context = parent.getContext();
        int padding = DensityUtil.dp(16);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView label = new TextView(context);
        label.setText(labelOf(id));
        row.addView(label);
        int type = getItemViewType(position);
        if (type == 0) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Placeholder while no image is set (a user without avatar or cover).
            image.setBackgroundResource(R.color.gray);
            int size = DensityUtil.dp(id == ROW_COVER ? 120 : 64);
            row.addView(image, new LinearLayout.LayoutParams(
                    id == ROW_COVER ? ViewGroup.LayoutParams.MATCH_PARENT : size, size));
            Bitmap picked = pickedImages.get(id);
            if (picked != null) {
                image.setImageBitmap(picked);
            } else {
                delegate.loadImage(image, id);
            }
        } else if (type == 1) {
            EditText field = new EditText(context);
            field.setText(valueOf(id));
            field.setEnabled(entity != null);
            field.addTextChangedListener(new FieldWatcher(id));
            row.addView(field);
        } else {
            row.setMinimumHeight(DensityUtil.dp(48));
            row.setOnClickListener(v -> delegate.onItemAction(activity, v, id));
        }
        return row;
    }

    private int labelOf(int id) {
        switch (id) {
            case ROW_AVATAR:
                return R.string.user_info_avatar;
            case ROW_COVER:
                return R.string.user_info_cover;
            case ROW_NICKNAME:
                return R.string.user_info_nickname;
            case ROW_BIO:
                return R.string.user_info_bio;
            case ROW_LOCATION:
                return R.string.user_info_location;
            case ROW_SYNC:
                return R.string.user_info_sync;
            default:
                return R.string.page_title_sign_up;
        }
    }

    private String valueOf(int id) {
        if (entity == null) {
            return "";
        }
        if (id == ROW_NICKNAME) {
            return entity.nickname;
        }
        if (entity.info == null) {
            return "";
        }
        return id == ROW_BIO ? entity.info.bio : entity.info.location;
    }

    /** Writes an edited field back into the entity, so the page's save sends it. */
    private final class FieldWatcher implements TextWatcher {
        private final int id;

        FieldWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (entity == null) {
                return;
            }
            String text = s.toString();
            if (id == ROW_NICKNAME) {
                entity.nickname = text;
                return;
            }
            if (entity.info == null) {
                // Both fields start empty, so saving sends no null.
                entity.info = new CSUserEntity.Info();
                entity.info.bio = "";
                entity.info.location = "";
            }
            if (id == ROW_BIO) {
                entity.info.bio = text;
            } else {
                entity.info.location = text;
            }
        }
    }
}
