// Stand-in for the Conviva app tracker's global context generator (conviva-android-tracker not served): contexts added to every tracked event.
package com.conviva.apptracker.globalcontexts;

import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.List;

public interface GlobalContext {
    List<SelfDescribingJson> generateContexts(InspectableEvent event);
}
