package unnamed;

/**
 * The programme detail dialog as its presenter sees it.
 */
public interface ProgramDetailView {
}
