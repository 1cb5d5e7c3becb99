/*
 * View model holding one insertion-ordered, untyped map across configuration changes.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;

public final class LinkedHashMapHolder extends ViewModel {

    public final LinkedHashMap entries = new LinkedHashMap();
}
