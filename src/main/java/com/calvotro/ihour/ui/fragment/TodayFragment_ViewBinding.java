package com.calvotro.ihour.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotro.ihour.ButterKnifeUtils;

/**
 * Assigns the six fields that TodayFragment reads directly. unbind does nothing, so the fields
 * keep their views after it is called.
 */
public class TodayFragment_ViewBinding
        implements Unbinder
{
    public TodayFragment_ViewBinding(TodayFragment todayfragment, View view)
    {
        todayfragment.mTextDate = ButterKnifeUtils.findRequiredViewAsType(view, 2131297166, "field 'mTextDate'", TextView.class);
        todayfragment.mTextWeek = ButterKnifeUtils.findRequiredViewAsType(view, 2131297252, "field 'mTextWeek'", TextView.class);
        todayfragment.mTextMonth = ButterKnifeUtils.findRequiredViewAsType(view, 2131297190, "field 'mTextMonth'", TextView.class);
        todayfragment.mTextTime = ButterKnifeUtils.findRequiredViewAsType(view, 2131297228, "field 'mTextTime'", TextView.class);
        todayfragment.mRecyclerView = ButterKnifeUtils.findRequiredViewAsType(view, 2131296991, "field 'mRecyclerView'", RecyclerView.class);
        todayfragment.mStubEmpty = ButterKnifeUtils.findRequiredViewAsType(view, 2131297088, "field 'mStubEmpty'", ViewStub.class);
    }

    @Override
    public final void unbind()
    {
    }
}
