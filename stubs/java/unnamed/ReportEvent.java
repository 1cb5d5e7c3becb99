// Stand-in for the Huawei location kit's analytics event (the kit is not served by a public registry): an event id with its text content and options.
package unnamed;

import android.os.BaseBundle;

public class ReportEvent {
    public final int eventId;
    public String content;
    public BaseBundle options;

    public ReportEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
