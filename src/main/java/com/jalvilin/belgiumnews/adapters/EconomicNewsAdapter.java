/*
 * Builds the economic-news menu of seven international sources and resolves each menu index to
 * that source's fragment. The list order and the switch cases form one mapping by position:
 * "Reuters" sits at index 3, and case 3 returns ReutersFragment. Reordering one without the other
 * would open the wrong source.
 */
package com.jalvilin.belgiumnews.adapters;

import android.support.v4.app.Fragment;

import com.jalvilin.belgiumnews.fragments.CityWireFragment;
import com.jalvilin.belgiumnews.fragments.FoxBusinessFragment;
import com.jalvilin.belgiumnews.fragments.LaTimesFragment;
import com.jalvilin.belgiumnews.fragments.MainFragment;
import com.jalvilin.belgiumnews.fragments.NasdaqFragment;
import com.jalvilin.belgiumnews.fragments.ReutersFragment;
import com.jalvilin.belgiumnews.fragments.TheWallstreetJournalFragment;
import com.jalvilin.belgiumnews.fragments.WashingtonPostFragment;

import java.util.ArrayList;
import java.util.List;

public class EconomicNewsAdapter implements NewsMenuAdapter {

    /**
     * A new list is built on each call, so every caller gets its own copy.
     */
    public List<String> getMenu() {
        List<String> menu = new ArrayList<String>();
        menu.add("Washington Post");
        menu.add("Fox Business");
        menu.add("The Wallstreet journal");
        menu.add("Reuters");
        menu.add("Los Angeles Times");
        menu.add("Citywire");
        menu.add("NASDAQ");
        return menu;
    }

    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = WashingtonPostFragment.getInstance();
                break;
            case 1:
                fragment = FoxBusinessFragment.getInstance();
                break;
            case 2:
                fragment = TheWallstreetJournalFragment.getInstance();
                break;
            case 3:
                fragment = ReutersFragment.getInstance();
                break;
            case 4:
                fragment = LaTimesFragment.getInstance();
                break;
            case 5:
                fragment = CityWireFragment.getInstance();
                break;
            case 6:
                fragment = NasdaqFragment.getInstance();
                break;
            // Indexes below 0 or above 6 fall back to MainFragment.
            default:
                fragment = MainFragment.getInstance();
                break;
        }
        return fragment;
    }
}
