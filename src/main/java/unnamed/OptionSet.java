package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds {@link Option}s by their short and long names.
 */
public final class OptionSet
    implements Serializable {
    /**
     * Keep this fixed while the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Map of the options with the key being the single character option.
     */
    public HashMap shortOptions;
    /**
     * Map of the options with the key being the long name of the option.
     */
    public HashMap longOptions;
    /**
     * List of the {@link Option}.
     */
    public ArrayList orderedOptions;
    public HashMap optionGroups;

    public OptionSet() {
        this.shortOptions = new HashMap();
        this.longOptions = new HashMap();
        this.orderedOptions = new ArrayList();
        this.optionGroups = new HashMap();
    }

    /**
     * Add an option instance to the <code>OptionSet</code>.
     *
     * @param opt a single <code>Option</code>
     */
    public final OptionSet addOption(Option opt) {
        String key = opt.getKey();

        // An option without a long name can only be found by its key.
        if ((opt.longOpt != null)) {
            this.longOptions.put(opt.longOpt, opt);
        }

        // An option with the same key replaces the earlier one here, while longOptions still keeps
        // the earlier one under its long name.
        this.shortOptions.put(key, opt);

        return this;
    }

    /**
     * Returns the Option matching <code>opt</code> if
     * <code>opt</code> is an option of this OptionSet.
     *
     * @param opt short or long name of the <code>Option</code>
     * @return the matching <code>Option</code>, or null
     */
    public final Option getOption(String opt) {
        // Leading dashes are stripped, so "-x" and "x" find the same entry.
        opt = AppUtils2.stripDashes(opt);

        // A short key wins over a long name spelled the same way.
        if (this.shortOptions.containsKey(opt)) {
            return (Option) this.shortOptions.get(opt);
        } else {
            return (Option) this.longOptions.get(opt);
        }
    }

    /**
     * Tells if <code>opt</code> is an option of this OptionSet.
     *
     * @param opt the name of the <code>Option</code>
     * @return true if <code>opt</code> is an option of this OptionSet
     */
    public final boolean hasOption(String opt) {
        opt = AppUtils2.stripDashes(opt);
        return this.shortOptions.containsKey(opt)
                || this.longOptions.containsKey(opt);
    }

    /**
     * @return a string representation of the options
     */
    @Override
    public final String toString() {
        // Only the short and long maps are listed; groups and the ordered list are left out.
        StringBuffer buf = new StringBuffer().append("[ Options: [ short ").append(this.shortOptions.toString()).append(" ] [ long ").append(this.longOptions).append(" ]");

        return buf.toString();
    }
}
