package unnamed;

/**
 * The stream client's security settings, one for the process (SecurityInit.securityConfig).
 */
public final class SecurityConfig {
}
