// Stand-in for the obsalio push SDK (not a public artifact): the register event, carrying the registered name.
package com.obsalio.events;

import com.obsalio.ObsalioEvent;

public abstract class ObsalioEventRegister extends ObsalioEvent {
    private final String register;

    public ObsalioEventRegister(String register) {
        this.register = register;
    }
}
