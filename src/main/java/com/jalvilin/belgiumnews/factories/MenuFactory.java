package com.jalvilin.belgiumnews.factories;

import com.jalvilin.belgiumnews.adapters.BENewsAdapter;
import com.jalvilin.belgiumnews.adapters.BENewsFreeAdapter;
import com.jalvilin.belgiumnews.adapters.EconomicNewsAdapter;
import com.jalvilin.belgiumnews.adapters.NewsMenuAdapter;

/**
 * The factory for the MenuAdapter.
 */
public class MenuFactory {

    /**
     * Builds a menuAdapter.
     *
     * @param appName The app id.
     * @return The menuAdapter.
     */
    public static NewsMenuAdapter build(String appName) {
        // The literal comes first in each equals call, so a null appName falls through without
        // throwing.
        if ("economicNews".equals(appName)) {
            return new EconomicNewsAdapter();
        } else if ("beNews".equals(appName)) {
            return new BENewsAdapter();
        } else if ("beNewsFree".equals(appName)) {
            return new BENewsFreeAdapter();
        }
        // Unknown or null app names yield null, so callers must check the result.
        return null;
    }
}
