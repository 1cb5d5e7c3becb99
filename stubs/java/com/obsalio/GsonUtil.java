// Stand-in for the obsalio push SDK (not a public artifact): the SDK's shared Gson.
package com.obsalio;

import com.google.gson.Gson;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
