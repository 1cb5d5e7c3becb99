/*
 * PathProvider subclass constructed with the argument 3, with a mutable closed flag that starts
 * false.
 */
package unnamed;

public final class PathShapeImpl extends PathProvider {

    public boolean closed = false;

    public PathShapeImpl() {
        super(3);
    }
}
