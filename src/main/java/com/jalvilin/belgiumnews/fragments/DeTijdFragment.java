/*
 * Displays the PaperEnum.DETIJD news list; the request posted in onViewCreated triggers
 * NewsFragment's background download with a DeTijdParser, or a repost of the cached list if one
 * exists.
 */
package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.data.PaperInformation;
import com.jalvilin.belgiumnews.parsers.BaseParser;
import com.jalvilin.belgiumnews.parsers.DeTijdParser;

import de.greenrobot.event.EventBus;

public class DeTijdFragment extends NewsFragment {

    private static DeTijdFragment instance;
    private static final PaperEnum PAPER = PaperEnum.DETIJD;

    /**
     * Fixes the paper before onCreate registers the fragment with EventBus, so even the first
     * events are filtered by it.
     */
    public DeTijdFragment() {
        super.setPaper(PAPER);
    }

    public static DeTijdFragment getInstance() {
        if (instance == null) {
            instance = new DeTijdFragment();
        }
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EventBus.getDefault().post(new PaperInformation(PAPER, getParser()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public BaseParser getParser() {
        return new DeTijdParser();
    }
}
