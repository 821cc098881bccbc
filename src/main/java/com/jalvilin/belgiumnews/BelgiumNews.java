/*
 * Application subclass whose startup runs only the default Application initialization.
 */
package com.jalvilin.belgiumnews;

import android.app.Application;

public class BelgiumNews extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
