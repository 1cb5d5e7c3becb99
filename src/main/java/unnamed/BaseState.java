package unnamed;

/**
 * A state or error value that writes its own text; its toString is that text.
 */
public abstract class BaseState implements Addressable {

    @Override
    public String toString() {
        return this.appendTo(new StringBuilderLite()).toString();
    }
}
