/*
 * Shows the PaperEnum.DEREDACTIE list through NewsFragment, but posts its PaperInformation request
 * from onCreateView, before the layout is inflated, rather than from onViewCreated; the inherited
 * onViewCreated still shows the loader.
 */
package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.data.PaperInformation;
import com.jalvilin.belgiumnews.parsers.BaseParser;
import com.jalvilin.belgiumnews.parsers.DeRedactieParser;

import de.greenrobot.event.EventBus;

public class DeRedactieFragment extends NewsFragment {

    private static DeRedactieFragment instance;
    private static final PaperEnum PAPER = PaperEnum.DEREDACTIE;

    public DeRedactieFragment() {
        super.setPaper(PAPER);
    }

    /**
     * Lazily builds the shared instance and returns it on every later call.
     */
    public static DeRedactieFragment getInstance() {
        if(instance == null) {
            instance = new DeRedactieFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request goes out before super inflates the view; NewsFragment ignores any
        // NewsMessagesEvent that arrives while getView() is null.
        EventBus.getDefault().post(new PaperInformation(PAPER, getParser()));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public BaseParser getParser() {
        return new DeRedactieParser();
    }
}
