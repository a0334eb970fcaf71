package com.calvotro.ihour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

/**
 * The user row at the top of the settings list: the signed-in user's card (tap: profile page), or
 * sign-in and sign-up links. Built from the stored user when the listener is set.
 */
public class UserInfoView extends FrameLayout {

    /** Where the row's actions go. */
    public interface Listener {
        /** Loads the image at imageUrl into imageView. */
        void loadImageInto(ImageView imageView, String imageUrl);

        /** Opens the sign-in form. */
        void openSignUp();

        /** Opens the register page. */
        void openSettingsPage();

        /** Opens the profile page. */
        void openSettingsAlt();

        /** Offers to keep local data or restore from the cloud. */
        void handleDismiss();
    }

    /** Null until setListener. */
    public Listener listener;

    public UserInfoView(Context context) {
        super(context);
    }

    /** Sets the listener and builds the row for the user stored now. */
    public void setListener(Listener listener) {
        this.listener = listener;
        removeAllViews();
        CSUserEntity user = NetworkUtils.loadUser(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (user == null) {
            View card = inflater.inflate(R.layout.layout_user_card_unsigned, this, true);
            card.findViewById(R.id.text_sign_in).setOnClickListener(v -> listener.openSignUp());
            card.findViewById(R.id.text_sign_up).setOnClickListener(v -> listener.openSettingsPage());
            return;
        }
        View card = inflater.inflate(R.layout.layout_user_card_signed, this, true);
        if (user.cover != null) {
            listener.loadImageInto((ImageView) card.findViewById(R.id.image_cover), user.cover);
        }
        if (user.avatar != null) {
            listener.loadImageInto((ImageView) card.findViewById(R.id.image_avatar), user.avatar);
        }
        ((TextView) card.findViewById(R.id.text_title)).setText(user.nickname);
        ((TextView) card.findViewById(R.id.text_sub_title)).setText("@" + user.username);
        String bio = user.getUserBio();
        card.findViewById(R.id.layout_summary).setVisibility(bio == null || bio.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) card.findViewById(R.id.text_summary)).setText(bio);
        // On the card, not on this view: the settings adapter clears this view's own click listener.
        getChildAt(0).setOnClickListener(v -> listener.openSettingsAlt());
    }
}
