/*
 * Displays the PaperEnum.HLN list: the constructor sets the paper that NewsFragment's event
 * handlers compare against, and onViewCreated posts the load request with an HlnParser.
 */
package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.data.PaperInformation;
import com.jalvilin.belgiumnews.parsers.BaseParser;
import com.jalvilin.belgiumnews.parsers.HlnParser;

import de.greenrobot.event.EventBus;

public class HlnFragment extends NewsFragment {

    private static HlnFragment instance;
    private static final PaperEnum PAPER = PaperEnum.HLN;

    public HlnFragment() {
        super.setPaper(PAPER);
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static HlnFragment getInstance() {
        if (instance == null) {
            instance = new HlnFragment();
        }
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // When a cached list exists, the request is answered by reposting it, so recreating the
        // view skips the download.
        EventBus.getDefault().post(new PaperInformation(PAPER, getParser()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public BaseParser getParser() {
        return new HlnParser();
    }
}
