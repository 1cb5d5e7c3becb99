/*
 * Callback that receives a key together with a string named as its old value.
 */
package unnamed;

public interface PairListener {

    void onEntry(String key, String oldVal);

}
