// Stand-in for the obsalio push SDK (not a public artifact): the login event, carrying the login name.
package com.obsalio.events;

import com.obsalio.ObsalioEvent;

public abstract class ObsalioEventLogin extends ObsalioEvent {
    private final String login;

    public ObsalioEventLogin(String login) {
        this.login = login;
    }
}
