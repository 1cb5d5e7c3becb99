package unnamed;

/**
 * The stream client's platform setup on the JVM: its instance and the security settings that the
 * socket system reads when it is built.
 */
public final class SecurityInit {
    public static final SecurityInit instance = new SecurityInit();
    public static final SecurityConfig securityConfig = new SecurityConfig();
}
