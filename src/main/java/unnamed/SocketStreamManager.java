/*
 * Holds the state of one socket system: its settings, the attributeMap of port managers that
 * PrefixStreamNode.listen fills under the dispatchers lock, and components created from the client
 * session.
 */
package unnamed;

public final class SocketStreamManager {
  /** Settings used until a configuration has been read successfully. */
  public static final SocketSystemConfig DEFAULT_CONFIG = new SocketSystemConfig();

  public IPv6PrefixInfo ipv6Prefix;
  /**
   * Stays DEFAULT_CONFIG when reading the configuration throws a DataException; that error is
   * logged with a note that default values will be used.
   */
  public SocketSystemConfig settings = DEFAULT_CONFIG;
  public final ObjectHashMap attributeMap = new ObjectHashMap();
  public final ObjectLock dispatchers = new ObjectLock("prefixstream dispatchers");

  public boolean closed = false;

  public final ClientSession socketSystem;
  public final SyncTsComponent streamSocket;
  public final ConnectionFactory connectionFactory;
  public final Ipv6PrefixHandler prefixHandler;

  public SocketStreamManager(ClientSession socketSystem, ConnectionFactory connectionFactory, ResultMarker config)
  {
      this.socketSystem = socketSystem;
      this.streamSocket = socketSystem.createBody();
      this.connectionFactory = connectionFactory;
      SecurityConfig securityConfig = SecurityInit.securityConfig;

      socketSystem.createHeader();

      // Whether a ResultMarker was passed is handed to the settings constructor as a flag.
      boolean hasConfig = config != null;
      try {
          settings = new SocketSystemConfig(socketSystem.createHeader(), hasConfig);
      } catch (prirono.util.DataException ex) {
          String detailMessage = ex.getMessage() + "\nDefault values will be used for all settings";
          Logger6.logWithTag(detailMessage, "Bad socket system configuration", 517, "socksys");
      }

      prefixHandler = new Ipv6PrefixHandler(streamSocket);
  }
}
