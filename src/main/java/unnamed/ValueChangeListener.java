/*
 * Callback told the key and a mandatory flag when a value changes.
 */
package unnamed;

public interface ValueChangeListener {
    public void onValueChanged(String key, boolean mandatory);
}
