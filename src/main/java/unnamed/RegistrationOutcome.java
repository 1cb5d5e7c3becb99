/*
 * Defines four constant outcome values; declaration order fixes each one's ordinal.
 */
package unnamed;

public enum RegistrationOutcome {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
