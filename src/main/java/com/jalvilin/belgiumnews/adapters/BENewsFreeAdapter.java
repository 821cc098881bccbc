/*
 * Free-flavor menu that offers only the first five Belgian papers, at the same positions as in the
 * full list. The order of getMenu must stay aligned with the switch in getFragment, because a menu
 * index is passed straight through as the position.
 */
package com.jalvilin.belgiumnews.adapters;

import android.support.v4.app.Fragment;

import com.jalvilin.belgiumnews.fragments.DeMorgenFragment;
import com.jalvilin.belgiumnews.fragments.DeRedactieFragment;
import com.jalvilin.belgiumnews.fragments.DeStandaardFragment;
import com.jalvilin.belgiumnews.fragments.HlnFragment;
import com.jalvilin.belgiumnews.fragments.MainFragment;
import com.jalvilin.belgiumnews.fragments.NieuwsbladFragment;

import java.util.ArrayList;
import java.util.List;

public class BENewsFreeAdapter implements NewsMenuAdapter {

    public List<String> getMenu() {
        List<String> menu = new ArrayList<String>();
        menu.add("De Redactie");
        menu.add("De Standaard");
        menu.add("Nieuwsblad");
        menu.add("Het Laatste Nieuws");
        menu.add("De Morgen");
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
            // Positions 5 and above, which the full menu uses for GVA, HBVL and De Tijd, land here
            // and show MainFragment.
            default:
                fragment = MainFragment.getInstance();
                break;
        }
        return fragment;
    }
}
