package com.calvotro.ihour.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.calvotro.ihour.ButterKnifeUtils;

/**
 * Binds the one container that receives the child fragment. unbind does nothing.
 */
public class UserFragment_ViewBinding
        implements Unbinder
{

    public UserFragment_ViewBinding(UserFragment userfragment, View view)
    {
        userfragment.mContainer = ButterKnifeUtils.findRequiredViewAsType(view, 2131296487, "field 'mContainer'", FrameLayout.class);
    }

    public void unbind()
    {
    }
}
