/*
 * Contract that pairs an ordered menu of names with fragments chosen by menu index.
 */
package com.jalvilin.belgiumnews.adapters;

import android.support.v4.app.Fragment;

import java.util.List;

public interface NewsMenuAdapter {
    List<String> getMenu();
    Fragment getFragment(int position);
}
