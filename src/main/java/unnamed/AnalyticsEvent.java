package unnamed;

/**
 * One analytics event hit: paramName is set to paramValue on the hit, and label is its label
 * (AnalyticsManager.trackEvent).
 */
public final class AnalyticsEvent {

    public final String paramName;
    public final String paramValue;
    public final String label;

    public AnalyticsEvent(String paramName, String paramValue, String label) {
        this.paramName = paramName;
        this.paramValue = paramValue;
        this.label = label;
    }
}
