package unnamed;

/**
 * Default link type.
 */
public final class PlayerDefaults {

  /**
   * An enum constant, so readers can compare against LinkType.LIVE by identity.
   */
  public static final LinkType DEFAULT_STATE = LinkType.LIVE;

}
