package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeasonNoMatcher extends Lambda implements Function1 {
    public final int seasonNo;
    public SeasonNoMatcher(int seasonNo) { super(1); this.seasonNo = seasonNo; }
    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // True when a ViewFactoryConfig's priority equals seasonNo; any other input fails the cast.
        return ((ViewFactoryConfig) it).priority == seasonNo;
    }
}
