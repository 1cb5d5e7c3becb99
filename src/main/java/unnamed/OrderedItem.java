package unnamed;

/**
 * An item that CoreUtils' compare sorts by its order value.
 */
public class OrderedItem {
    public int order;
}
