// Stand-in for the obsalio push SDK (not a public artifact): a button of a push, with its id, title and action.
package com.obsalio;

import com.google.gson.JsonObject;

public class ObsalioInteractiveAction {
    private String id;
    private String actionTitle;
    private JsonObject action;

    public String getId() {
        return id;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public JsonObject getAction() {
        return action;
    }
}
