/*
 * Supplies the full set of Belgian papers for a navigation menu: getMenu returns eight display
 * names, and getFragment maps a menu index to the fragment for that paper. The two methods are
 * linked only by position, so index 0 of the list must match case 0 of the switch, and so on
 * through 7. Reordering one without the other would open the wrong paper.
 */
package com.jalvilin.belgiumnews.adapters;

import android.support.v4.app.Fragment;

import com.jalvilin.belgiumnews.fragments.DeMorgenFragment;
import com.jalvilin.belgiumnews.fragments.DeRedactieFragment;
import com.jalvilin.belgiumnews.fragments.DeStandaardFragment;
import com.jalvilin.belgiumnews.fragments.DeTijdFragment;
import com.jalvilin.belgiumnews.fragments.GvaFragment;
import com.jalvilin.belgiumnews.fragments.HbvlFragment;
import com.jalvilin.belgiumnews.fragments.HlnFragment;
import com.jalvilin.belgiumnews.fragments.MainFragment;
import com.jalvilin.belgiumnews.fragments.NieuwsbladFragment;

import java.util.ArrayList;
import java.util.List;

public class BENewsAdapter implements NewsMenuAdapter {

    /**
     * Builds a new mutable list on every call, so a caller can change its copy without affecting
     * later calls.
     */
    public List<String> getMenu() {
        List<String> menu = new ArrayList<String>();
        menu.add("De Redactie");
        menu.add("De Standaard");
        menu.add("Nieuwsblad");
        menu.add("Het Laatste Nieuws");
        menu.add("De Morgen");
        menu.add("Gazet Van Antwerpen");
        menu.add("Het Belang Van Limburg");
        menu.add("De Tijd");
        return menu;
    }

    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = DeRedactieFragment.getInstance();
                break;
            case 1:
                fragment = DeStandaardFragment.getInstance();
                break;
            case 2:
                fragment = NieuwsbladFragment.getInstance();
                break;
            case 3:
                fragment = HlnFragment.getInstance();
                break;
            case 4:
                fragment = DeMorgenFragment.getInstance();
                break;
            case 5:
                fragment = GvaFragment.getInstance();
                break;
            case 6:
                fragment = HbvlFragment.getInstance();
                break;
            case 7:
                fragment = DeTijdFragment.getInstance();
                break;
            // Any index outside 0 to 7, including negative ones, falls back to MainFragment rather
            // than throwing.
            default:
                fragment = MainFragment.getInstance();
                break;
        }
        return fragment;
    }
}
