package com.example.bjchaoyang;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the static helpers (UrlParams, SpUtils, DaoUtils).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
