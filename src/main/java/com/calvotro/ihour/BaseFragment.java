package com.calvotro.ihour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main screen's tab fragments. A subclass sets {@link #layoutId}; onCreateView
 * inflates it into {@link #rootView}, binds the subclass's @BindView fields through its
 * generated _ViewBinding class, then calls {@link #bindViews} and {@link #setupViews}.
 */
public abstract class BaseFragment extends Fragment {

    /** The layout of the fragment's view; set by each subclass before its view is created. */
    protected int layoutId;

    /** The inflated layout, set in onCreateView and kept after the view is destroyed. */
    protected ViewGroup rootView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindViews(inflater, container, rootView);
        setupViews();
        return rootView;
    }

    /** Looks up the views of root and fills them; same as the three-argument onCreateView. */
    public void bindViews(LayoutInflater inflater, ViewGroup container, ViewGroup root) {
        onCreateView(inflater, container, root);
    }

    /** Fills the freshly inflated root; does nothing unless overridden. */
    public void onCreateView(LayoutInflater inflater, ViewGroup container, ViewGroup root) {
    }

    /** Runs after the views are bound, for listeners and observers; does nothing unless overridden. */
    public void setupViews() {
    }

    /**
     * Checks for newly unlocked achievements each time the fragment resumes, when its view is on
     * screen to anchor their dialog; does nothing unless overridden.
     */
    public void reloadAchievements() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            reloadAchievements();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
