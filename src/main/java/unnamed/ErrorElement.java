package unnamed;

import java.util.Arrays;

/**
 * An id with its arguments: a problem id, or a message to be localized. As XML it is
 * <pitem problemid="id"> with one <parg arg="..."/> an argument, the form Problem.parseProblem
 * reads.
 */
public final class ErrorElement implements Resolvable {
    public final String id;
    public final String[] args;

    public ErrorElement(String id, String[] args) {
        this.id = id;
        this.args = args;
    }

    @Override
    public Identity getIdentity() {
        return new StringIdentity(this.id);
    }

    @Override
    public ConfigNode buildTree() {
        ConfigNode item = new ConfigNode("pitem", null, null, null);
        item.set("problemid", this.id);
        if (this.args != null) {
            for (String arg : this.args) {
                ConfigNode parg = new ConfigNode("parg", null, null, null);
                parg.set("arg", arg);
                item.appendChild(parg);
            }
        }
        return item;
    }

    @Override
    public String describe() {
        return toString();
    }

    // The id alone, or the id followed by its arguments, e.g. "unknowntype[video]".
    @Override
    public String toString() {
        return this.args == null ? this.id : this.id + Arrays.toString(this.args);
    }
}
