/*
 * Item component started and stopped with an AppSession, with a format check.
 */
package unnamed;

public interface ItemSink extends ItemComponent {
    void onStart(AppSession trans);
    int supportsFormat(CombinedListener childForm);
    void onStop(AppSession trans);
}
