// Stand-in for the Conviva app tracker's deep-link state machine (conviva-android-tracker not served): keeps the last received link and adds it to the screen view that follows.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.DeepLinkReceived;
import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.event.ScreenView;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeepLinkStateMachine implements StateMachine {
    static final class DeepLinkState implements State {
        final String url;
        final String referrer;
        boolean shown;

        DeepLinkState(String url, String referrer) {
            this.url = url;
            this.referrer = referrer;
        }
    }

    @Override
    public State transition(Event event, State current) {
        if (event instanceof DeepLinkReceived) {
            return new DeepLinkState(((DeepLinkReceived) event).url, ((DeepLinkReceived) event).referrer);
        }
        if (event instanceof ScreenView && current instanceof DeepLinkState) {
            DeepLinkState state = (DeepLinkState) current;
            // Only the first screen view after the link carries it.
            if (state.shown) return null;
            DeepLinkState next = new DeepLinkState(state.url, state.referrer);
            next.shown = true;
            return next;
        }
        return current;
    }

    @Override
    public List<SelfDescribingJson> entities(InspectableEvent event, State state) {
        if (!(state instanceof DeepLinkState) || !((DeepLinkState) state).shown
                || !"spm/sv/1-0-0".equals(event.getSchema())) return null;
        Map<String, Object> data = new HashMap<>();
        data.put("url", ((DeepLinkState) state).url);
        data.put("referrer", ((DeepLinkState) state).referrer);
        return Collections.singletonList(new SelfDescribingJson("cv/deeplink/1-0-0", data));
    }

    @Override
    public Map<String, Object> payloadValues(InspectableEvent event, State state) {
        return null;
    }
}
