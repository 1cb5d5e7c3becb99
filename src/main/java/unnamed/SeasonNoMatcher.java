package unnamed;

public final class SeasonNoMatcher extends a41 implements sn0 {
    public final int seasonNo;
    public SeasonNoMatcher(int seasonNo) { super(1); this.seasonNo = seasonNo; }
    @Override
    public final Object invoke(Object it) {
        tc0.m(it, "it");
        // True when a ViewFactoryConfig's priority equals seasonNo; any other input fails the cast.
        return ((ViewFactoryConfig) it).priority == seasonNo;
    }
}
