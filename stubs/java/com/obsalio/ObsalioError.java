// Stand-in for the obsalio push SDK (not a public artifact): an error handed to a callback.
package com.obsalio;

public class ObsalioError {
    private final String message;

    public ObsalioError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
