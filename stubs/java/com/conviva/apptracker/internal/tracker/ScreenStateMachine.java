// Stand-in for the Conviva app tracker's screen state machine (conviva-android-tracker not served): follows screen views and adds the current screen to each event.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.event.ScreenView;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenStateMachine implements StateMachine {
    @Override
    public State transition(Event event, State current) {
        if (!(event instanceof ScreenView)) return current;
        ScreenView screenView = (ScreenView) event;
        ScreenState next = new ScreenState();
        next.name = screenView.name;
        next.id = screenView.id;
        if (current instanceof ScreenState) {
            next.previousName = ((ScreenState) current).name;
            next.previousId = ((ScreenState) current).id;
        }
        return next;
    }

    @Override
    public List<SelfDescribingJson> entities(InspectableEvent event, State state) {
        if (!(state instanceof ScreenState)) return null;
        ScreenState screen = (ScreenState) state;
        Map<String, Object> data = new HashMap<>();
        data.put("name", screen.name);
        data.put("id", screen.id);
        return Collections.singletonList(new SelfDescribingJson("cv/screen/1-0-0", data));
    }

    @Override
    public Map<String, Object> payloadValues(InspectableEvent event, State state) {
        // A screen view also names the screen it came from.
        if (!"spm/sv/1-0-0".equals(event.getSchema()) || !(state instanceof ScreenState)) return null;
        ScreenState screen = (ScreenState) state;
        if (screen.previousName == null) return null;
        Map<String, Object> values = new HashMap<>();
        values.put("previousName", screen.previousName);
        values.put("previousId", screen.previousId);
        return values;
    }
}
