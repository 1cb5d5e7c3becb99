package unnamed;

import java.io.File;

/**
 * A source known only by its name: no file behind it and no position to move on from.
 */
public final class StringIdentity extends Identity {
    public final String name;

    public StringIdentity(String name) {
        this.name = name;
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public Identity nextLine() {
        return this;
    }

    @Override
    public Identity nextEntry() {
        return this;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
