/*
 * Binds TodayFragment's four clock text views, its list and its empty-view stub from the given
 * root by ID. Butter Knife's findRequiredViewAsType throws when a view is missing or of another
 * type, and the error uses the field description passed in. The weekday text is not bound here;
 * TodayFragment.bindViews reaches it through TodayBinding.
 */
package com.calvotro.ihour.ui.fragment;

import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;


public class TodayFragment_ViewBinding
        implements Unbinder
{
    public TodayFragment_ViewBinding(TodayFragment todayfragment, View view)
    {
        todayfragment.mTextDate = Utils.findRequiredViewAsType(view, 2131297166, "field 'mTextDate'", TextView.class);
        todayfragment.mTextWeek = Utils.findRequiredViewAsType(view, 2131297252, "field 'mTextWeek'", TextView.class);
        todayfragment.mTextMonth = Utils.findRequiredViewAsType(view, 2131297190, "field 'mTextMonth'", TextView.class);
        todayfragment.mTextTime = Utils.findRequiredViewAsType(view, 2131297228, "field 'mTextTime'", TextView.class);
        todayfragment.mRecyclerView = Utils.findRequiredViewAsType(view, 2131296991, "field 'mRecyclerView'", RecyclerView.class);
        todayfragment.mStubEmpty = Utils.findRequiredViewAsType(view, 2131297088, "field 'mStubEmpty'", ViewStub.class);
    }

    @Override
    public final void unbind()
    {
    }
}
