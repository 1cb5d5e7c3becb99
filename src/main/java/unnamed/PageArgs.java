package unnamed;

/**
 * The values that describe one page of a pager for analytics (position, title, id ...). As a
 * label they read as the non-null values joined by '/'.
 */
public final class PageArgs {

    /**
     * A pager adapter that describes its pages; slider tracking reports these values.
     */
    public interface Source {
        PageArgs getPageArgs(int position);
    }

    public final Object[] args;

    public PageArgs(Object[] args) {
        this.args = args;
    }

    @Override
    public String toString() {
        StringBuilder label = new StringBuilder();
        for (Object value : args) {
            if (value != null) {
                if (label.length() > 0) {
                    label.append('/');
                }
                label.append(value);
            }
        }
        return label.toString();
    }
}
