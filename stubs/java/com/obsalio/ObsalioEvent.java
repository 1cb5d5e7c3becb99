// Stand-in for the obsalio push SDK (not a public artifact): an event the app sends, named by its event code; its fields are its attributes.
package com.obsalio;

public abstract class ObsalioEvent {
    public abstract String eventCode();
}
