package com.hjq.gson.factory;

import com.google.gson.Gson;

/** Stand-in for the GsonFactory library (com.hjq.gson.factory), which no registry serves: only what the app calls. */
public final class GsonFactory {

    private static Gson sGson;

    private GsonFactory() {
    }

    /** One shared Gson instance. */
    public static synchronized Gson getSingletonGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }
}
