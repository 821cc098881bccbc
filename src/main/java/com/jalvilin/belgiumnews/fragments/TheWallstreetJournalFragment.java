/*
 * Ties NewsFragment to PaperEnum.THE_WALLSTREET_JOURNAL and a TheWallStreetJournalParser; each
 * view creation posts a PaperInformation, answered either by reposting the cached list or by a
 * background download and parse whose result is shown on the main thread.
 */
package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.data.PaperInformation;
import com.jalvilin.belgiumnews.parsers.BaseParser;
import com.jalvilin.belgiumnews.parsers.TheWallStreetJournalParser;

import de.greenrobot.event.EventBus;

public class TheWallstreetJournalFragment extends NewsFragment {

    private static TheWallstreetJournalFragment instance;
    private static final PaperEnum PAPER = PaperEnum.THE_WALLSTREET_JOURNAL;

    public TheWallstreetJournalFragment() {
        super.setPaper(PAPER);
    }

    /**
     * The first call creates the instance, and later calls return it unchanged.
     */
    public static TheWallstreetJournalFragment getInstance() {
        if (instance == null) {
            instance = new TheWallstreetJournalFragment();
        }
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Posted first; super then shows the loader, which the reply later replaces.
        EventBus.getDefault().post(new PaperInformation(PAPER, getParser()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public BaseParser getParser() {
        return new TheWallStreetJournalParser();
    }
}
