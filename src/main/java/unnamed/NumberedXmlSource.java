/*
 * Names a numbered position in an XML source held by a TextHelper, whose first element is returned
 * as the File and whose second as the name. nextLine and nextEntry each return a new instance one
 * higher and leave this one unchanged.
 */
package unnamed;

import java.io.File;

public final class NumberedXmlSource extends Identity {
    public final TextHelper source;
    public final int index;

    public NumberedXmlSource() {
        this.source = new TextHelper("Unspecified XML stream");
        this.index = 1;
    }

    public NumberedXmlSource(TextHelper source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final File getFile() {
        return (File) this.source.first;
    }

    @Override
    public final Identity nextLine() {
        return new NumberedXmlSource(this.source, this.index + 1);
    }

    @Override
    public final Identity nextEntry() {
        return new NumberedXmlSource(this.source, this.index + 1);
    }

    @Override
    public final String getName() {
        // For example, a second element "feed.xml" at index 3 gives "feed.xml:3".
        return (String) this.source.second + ':' + this.index;
    }
}
