package unnamed;

/**
 * Server environment the app talks to. ApiEndpoints.getBaseUrl() maps each one to its host; the
 * search screen lists them in this order.
 */
public enum LinkType {
    LIVE,
    BETA,
    ALFA,
    TEST,
    DISASTER,
    PASSIVE,
    NEW_PROJECT,
    MW_DEBUG,
    CLOUD_FRONT
}
