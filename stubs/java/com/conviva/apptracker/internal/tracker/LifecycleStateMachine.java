// Stand-in for the Conviva app tracker's lifecycle state machine (conviva-android-tracker not served): follows foreground and background events and adds the app's visibility to each event.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.Background;
import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.event.Foreground;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifecycleStateMachine implements StateMachine {
    static final class LifecycleState implements State {
        final boolean isForeground;
        final Object index;

        LifecycleState(boolean isForeground, Object index) {
            this.isForeground = isForeground;
            this.index = index;
        }
    }

    @Override
    public State transition(Event event, State current) {
        if (event instanceof Foreground) {
            return new LifecycleState(true, event.getDataPayload().get("foregroundIndex"));
        }
        if (event instanceof Background) {
            return new LifecycleState(false, event.getDataPayload().get("backgroundIndex"));
        }
        return current;
    }

    @Override
    public List<SelfDescribingJson> entities(InspectableEvent event, State state) {
        Map<String, Object> data = new HashMap<>();
        // Before the first lifecycle event the app is taken as visible.
        data.put("isVisible", !(state instanceof LifecycleState) || ((LifecycleState) state).isForeground);
        if (state instanceof LifecycleState && ((LifecycleState) state).index != null) {
            data.put("index", ((LifecycleState) state).index);
        }
        return Collections.singletonList(new SelfDescribingJson("cv/lifecycle/1-0-0", data));
    }

    @Override
    public Map<String, Object> payloadValues(InspectableEvent event, State state) {
        return null;
    }
}
