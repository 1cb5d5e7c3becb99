// Stand-in for the obsalio push SDK (not a public artifact): one card of a carousel push, with its id and action.
package com.obsalio;

import com.google.gson.JsonObject;

public class ObsalioCarouselObject {
    private String id;
    private JsonObject action;

    public String getId() {
        return id;
    }

    public JsonObject getAction() {
        return action;
    }
}
