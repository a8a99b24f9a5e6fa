/*
 * Reads the server base URL string resource through the application context; getInstance builds a
 * new wrapper on each call rather than caching one.
 */
package com.torvanex.jingyeunion.utils;

import android.content.Context;

import com.torvanex.jingyeunion.R;

/**
 * Where the app's server listens, from res/values/config.xml: server_base_url, ending with "/".
 */
public class ServerConfig {
    private final Context context;

    private ServerConfig(Context context) {
        // The application context is kept so a wrapper never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static ServerConfig getInstance(Context context) {
        return new ServerConfig(context);
    }

    public String getBaseUrl() {
        return context.getString(R.string.server_base_url);
    }
}
