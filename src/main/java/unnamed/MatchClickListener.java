package unnamed;

/**
 * The screen that handles clicks on daily match rows (StartingMatchFragment); a row's actions
 * reach it through its holder's listener.
 */
public interface MatchClickListener {
}
