package unnamed;

import java.io.File;

/**
 * Where a node or a reader's position comes from: a named source, such as an XML file, and a
 * place in it. Error messages name it.
 */
public abstract class Identity implements AttributedNode {

    // The source's file, when it is read from one.
    public abstract File getFile();

    // The same source, one line further.
    public abstract Identity nextLine();

    // The same source, one entry further.
    public abstract Identity nextEntry();

    public abstract String getName();

    @Override
    public String describe() {
        return getName();
    }
}
