package com.calvotro.ihour;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvotro.ihour.ui.activity.SignUpActivity;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class HonoredClickListener implements View.OnClickListener {
    /**
     * A value of 0 selects sign-up routing, and every other value selects sharing.
     */
    public final int mode;
    public final HonoredFragment owner;

    public HonoredClickListener(HonoredFragment honoredFragment, int mode) {
        this.mode = mode;
        this.owner = honoredFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.owner;
        switch (this.mode) {
            case 0:
                fragment.getClass();
                // The email row starts sign-up with type 1 and the Facebook row with type 2. Taps
                // on any other view do nothing.
                switch (view.getId()) {
                    case R.id.layout_email:
                        SignUpActivity.Launcher.INSTANCE.start(1, fragment.getContext());
                        return;
                    case R.id.layout_facebook:
                        SignUpActivity.Launcher.INSTANCE.start(2, fragment.getContext());
                        return;
                    default:
                        return;
                }
            default:
                FragmentActivity activity = fragment.getActivity();
                ImageRequestBuilder newBuilderWithSource = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///2131232319"));
                // The request asks Fresco to resize to 3000 by 3000 with a 3000 maximum bitmap
                // size. CallerThreadExecutor runs the subscriber on the thread that delivers the
                // result.
                newBuilderWithSource.setResizeOptions(new ResizeOptions(3000, 3000, 3000.0f));
                Fresco.getImagePipeline().fetchDecodedImage(newBuilderWithSource.build(), (Object) null).subscribe(new ShareImageSubscriber(activity), CallerThreadExecutor.getInstance());
                // The fragment's class name tags both share events, which identifies the screen
                // the share came from.
                String name = fragment.getClass().getName();
                Analytics.logEvent("share", name, "share_app", null);
                DateUtils2.trackEvent("share", name);
                return;
        }
    }
}
