package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMapHolder extends ViewModelBase {

    public final LinkedHashMap entries = new LinkedHashMap();
}
