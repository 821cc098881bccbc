/*
 * Binds NewsFragment to PaperEnum.HBVL; each time the view is created, a PaperInformation carrying
 * a new HbvlParser is posted, and the cached or freshly parsed messages come back as a
 * NewsMessagesEvent.
 */
package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.data.PaperInformation;
import com.jalvilin.belgiumnews.parsers.BaseParser;
import com.jalvilin.belgiumnews.parsers.HbvlParser;

import de.greenrobot.event.EventBus;

public class HbvlFragment extends NewsFragment {

    private static HbvlFragment instance;
    private static final PaperEnum PAPER = PaperEnum.HBVL;

    public HbvlFragment() {
        super.setPaper(PAPER);
    }

    /**
     * Lazily builds the shared instance.
     */
    public static HbvlFragment getInstance() {
        if(instance == null) {
            instance = new HbvlFragment();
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
        // A fresh parser per request, so separate loads never share a parser object.
        return new HbvlParser();
    }
}
