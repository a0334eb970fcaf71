package com.calvotro.ihour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The support page: one row that opens the feedback page through {@link #supportManager}. */
public class SupportFragment extends Fragment {

    /** Set by the host before the fragment is added. */
    public SupportManager supportManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView row = (TextView) inflater.inflate(R.layout.vh_setting_support, container, false);
        row.setText(R.string.main_screen_button_feedback);
        row.setOnClickListener(v -> {
            if (supportManager != null) {
                supportManager.openFeedback(requireContext());
            }
        });
        return row;
    }
}
