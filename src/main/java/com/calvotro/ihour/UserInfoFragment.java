package com.calvotro.ihour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

/**
 * An account page of the settings screen: the rows of {@link SettingListController} for the user
 * in CS_ARG_USER. CS_ARG_PAGE_TYPE 0 is the profile (sign-in) page, 1 the register page;
 * CS_ARG_CREATE_LISTENER is the delegate the rows report to.
 */
public class UserInfoFragment extends Fragment {

    /** The user shown; edits in the rows are written into it. */
    public CSUserEntity userEntity;

    /** The list's adapter; null until the view is created. */
    public SettingListController adapter;

    public CSUserEntity getUser() {
        return userEntity;
    }

    public void setUser(CSUserEntity user) {
        userEntity = user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && userEntity == null) {
            userEntity = (CSUserEntity) getArguments().getSerializable("CS_ARG_USER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        SettingListController.Delegate delegate =
                (SettingListController.Delegate) args.getSerializable("CS_ARG_CREATE_LISTENER");
        ListView listView = new ListView(requireContext());
        listView.setDividerHeight(0);
        adapter = new SettingListController(requireActivity(), delegate, userEntity,
                args.getInt("CS_ARG_PAGE_TYPE", 0));
        listView.setAdapter(adapter);
        return listView;
    }
}
