package unnamed;

/**
 * Google Analytics event actions: the app's own select and click, and those a web page may name in
 * sendGaEvent. Names the app does not know are sent as undefined.
 */
public enum GaAction {
    undefined,
    select,
    click
}
