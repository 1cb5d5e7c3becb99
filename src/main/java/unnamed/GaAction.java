package unnamed;

/**
 * Google Analytics event actions a web page may name in sendGaEvent. Names the app does not know
 * are sent as undefined.
 */
public enum GaAction {
    undefined
}
