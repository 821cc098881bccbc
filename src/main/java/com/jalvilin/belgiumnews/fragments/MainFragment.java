/*
 * Serves one lazily created home-page fragment kept in a static field that outlives any activity,
 * so every activity, and every menu position without a paper, gets that same object. Its view is
 * inflated from fragment_main without attaching it to the container, because the fragment manager
 * does that.
 */
package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvilin.belgiumnews.R;

/**
 * The home page, shown at start and for a menu position that names no paper.
 */
public class MainFragment extends Fragment {

    private static MainFragment instance;

    /**
     * Created on the first call. Every later call returns that same fragment.
     */
    public static MainFragment getInstance() {
        if (instance == null) {
            instance = new MainFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }
}
