// Stand-in for the Conviva app tracker's screen state (conviva-android-tracker not served): the current and previous screen.
package com.conviva.apptracker.internal.tracker;

public class ScreenState implements State {
    public String name;
    public String id;
    public String previousName;
    public String previousId;
}
