package unnamed;

/**
 * Told which programme of the TV guide list is on air now, by its position in the list.
 */
public interface ProgrammeListener {

    void onProgrammeSelected(int position);
}
