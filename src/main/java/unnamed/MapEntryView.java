/*
 * An inner ValueView of a to map; getValueAt(n) returns outer.getEntry(n), and map.super() binds
 * it to that map.
 */
package unnamed;

public final class MapEntryView extends to<Object, Object>.ValueView<Object> {
    public final to<Object, Object> outer;

    public MapEntryView(to<Object, Object> map) {
        map.super();
        this.outer = map;
    }

    @Override
    public final Object getValueAt(final int n) {
        return this.outer.getEntry(n);
    }
}
