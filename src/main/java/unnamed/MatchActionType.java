package unnamed;

/**
 * What a daily match offers: watching from its beginning (live and starting), live only, or
 * neither.
 */
public enum MatchActionType {
    MATCH_BEGINNINNG, MATCH_ONLY_LIVE, OTHER
}
