package unnamed;

/**
 * Work that a selection handler performs when its selector reports its key ready.
 */
public interface Action {
    void perform();
}
