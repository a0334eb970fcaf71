/*
 * Binds UserFragment's container FrameLayout by ID; Butter Knife throws if the view is missing or
 * is not a FrameLayout, and unbind does nothing.
 */
package com.calvotro.ihour.ui.fragment;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;


public class UserFragment_ViewBinding
        implements Unbinder
{

    public UserFragment_ViewBinding(UserFragment userfragment, View view)
    {
        userfragment.mContainer = Utils.findRequiredViewAsType(view, 2131296487, "field 'mContainer'", FrameLayout.class);
    }

    public void unbind()
    {
    }
}
