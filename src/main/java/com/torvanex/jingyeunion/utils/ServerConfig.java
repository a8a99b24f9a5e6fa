package com.torvanex.jingyeunion.utils;

import android.content.Context;

import com.torvanex.jingyeunion.R;

/**
 * Where the app's servers listen, from res/values/config.xml: server_base_url for the app's
 * server and supply_base_url for the supply service. Both end with "/".
 */
public class ServerConfig {
    private final Context context;

    private ServerConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ServerConfig getInstance(Context context) {
        return new ServerConfig(context);
    }

    public String getBaseUrl() {
        return context.getString(R.string.server_base_url);
    }

    public String getSupplyBaseUrl() {
        return context.getString(R.string.supply_base_url);
    }
}
