/*
 * Enumerates six network conditions that can be required, starting with NOT_REQUIRED.
 */
package unnamed;

public enum NetworkRequirement {
    NOT_REQUIRED,

    CONNECTED,

    UNMETERED,

    NOT_ROAMING,

    METERED,

    TEMPORARILY_UNMETERED
}
