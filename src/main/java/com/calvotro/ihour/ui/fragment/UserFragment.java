/*
 * Hosts one child fragment in a container: a sign-in page when no user entity is held, and
 * otherwise the signed-in page with that user. The user and an initial state come from the
 * arguments in onCreate. showContentFragment then recomputes the state from the user alone and
 * swaps the child in.
 */
package com.calvotro.ihour.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.ihour.BaseFragment;
import com.calvotro.ihour.SignInViewHolder;

@Deprecated
public class UserFragment extends BaseFragment {
    
    @BindView(2131296487)
    FrameLayout mContainer;
    
    public CSUserEntity user;
    
    public Fragment contentFragment;
    
    public int userState;
    
    public UserFragment() {
        this.layoutId = 2131493052;
    }
    
    @Override
    public final void bindViews(LayoutInflater inflater, ViewGroup container, ViewGroup layoutView) {
        
    }
    
    @Override
    public final void showContentFragment() {
        // 0: not signed in, 1: signed in
        if (user != null) {
            userState = 1;
        } else {
            userState = 0;
        }
        if (userState == 0) {
            contentFragment = new SignInViewHolder();
            Bundle args = new Bundle();
            args.putInt("ARG_PARAM_INIT_TYPE", 0);
            args.putInt("ARG_PARAM_PAGE_TYPE", 1);
            contentFragment.setArguments(args);
            user = null;
        } else {
            contentFragment = new UserSignedFragment();
            Bundle args = new Bundle();
            // The signed-in child reads the user under ARG_USER, while this fragment's own
            // arguments carry it under ARG_USER_ENTITY.
            args.putSerializable("ARG_USER", user);
            contentFragment.setArguments(args);
        }
        
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of losing it if the activity is recreated.
        getChildFragmentManager().beginTransaction()
                .replace(2131296487, contentFragment, null)
                .commitAllowingStateLoss();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (getArguments() != null) {
            // This state is overwritten from user whenever showContentFragment runs.
            userState = getArguments().getInt("state");
            user = (CSUserEntity) getArguments().getSerializable("ARG_USER_ENTITY");
        }
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        mContainer = null;
    }
}
