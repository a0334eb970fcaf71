package com.calvotro.ihour;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.SignUpActivity;

/** Delegate of the register page: shows the stored user's avatar; the sign-up row opens the sign-up form. */
public class UserCreateListener implements SettingListController.Delegate {

    private final transient SettingActivity activity;

    public UserCreateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserController getLoader() {
        return UserController.getInstance(activity);
    }

    @Override
    public void loadImage(ImageView view, int id) {
        // Only the avatar row shows an image here; without a user the view stays empty.
        if (id == SettingListController.ROW_AVATAR && activity.getUser() != null && activity.getUser().avatar != null) {
            YearQueries.loadImageInto(view, activity.getUser().avatar);
        }
    }

    @Override
    public void onItemAction(FragmentActivity context, View v, int id) {
        if (id == SettingListController.ROW_REGISTER) {
            // Init type 1 opens the form on sign-up.
            SignUpActivity.Launcher.INSTANCE.start(1, context);
        }
    }
}
