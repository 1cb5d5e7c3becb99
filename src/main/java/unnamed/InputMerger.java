/*
 * Subclasses merge a list of inputs into one value; TAG labels its log lines.
 */
package unnamed;

import java.util.List;

public abstract class InputMerger {
    public static final String TAG = Logger4.createTag("InputMerger");

    public abstract androidx.work.b merge(List<androidx.work.b> list);

}
