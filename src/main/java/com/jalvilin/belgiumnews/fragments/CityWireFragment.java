/*
 * Binds NewsFragment to PaperEnum.CITY_WIRE and a CityWireParser; each view creation posts a
 * PaperInformation request, which NewsFragment answers from its cache or by downloading and
 * parsing.
 */
package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.data.PaperInformation;
import com.jalvilin.belgiumnews.parsers.BaseParser;
import com.jalvilin.belgiumnews.parsers.CityWireParser;

import de.greenrobot.event.EventBus;

public class CityWireFragment extends NewsFragment {

    private static CityWireFragment instance;
    private static final PaperEnum PAPER = PaperEnum.CITY_WIRE;

    public CityWireFragment() {
        super.setPaper(PAPER);
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static CityWireFragment getInstance() {
        if(instance == null) {
            instance = new CityWireFragment();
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
        // A new parser per call, so each posted request carries its own parser object.
        return new CityWireParser();
    }
}
