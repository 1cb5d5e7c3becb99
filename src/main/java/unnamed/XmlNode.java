/*
 * Abstract base for parsed XML nodes. Subclasses supply the tag name, text, attributes, children
 * and source location, and this class builds formatting, validation and lookup on those. A node
 * whose getText is null is treated as an element; a non-null text makes it a text node. Formatting
 * goes through XmlFormatter. toDebugString builds short descriptions for describe and error
 * messages, adding the location when one is known.
 */
package unnamed;

public abstract class XmlNode
    implements Describable, AttributedNode, Addressable {

    public final int getChildCount() {
        return getChildren().size();
    }

    @Override
    public final String describe() {
        // Gives the toDebugString form with no attribute suffix.
        return toDebugString(null);
    }

    /**
     * Writes this node from depth 0 with the given indent, then trims trailing whitespace.
     * toString yields the same text as formatIndented(0).
     */
    public final String formatIndented(int indent) {
        StringBuilderLite builder = new StringBuilderLite();
        (new XmlFormatter(builder, indent)).writeNode(0, this);
        builder.trimTrailingWhitespace(0);
        return builder.toString();
    }

    public final String requireAttribute(String name) throws prirono.util.DataException {
        String value = getAttribute(name, (String)null);
        if (value == null) {
            // For example, a missing "id" on an item element gives "A 'id' attribute is required
            // in <item>".
            throw new prirono.util.DataException(this, "A '" + name + "' attribute is required " + "in " + '<' + this.getTagName() + '>');
        } else {
            return value;
        }
    }

    @Override
    public final TextAppender appendTo(TextAppender appender) {
        (new XmlFormatter(appender, 0)).writeNode(0, this);
        return appender;
    }

    public final void assertTagName(String tagName) throws prirono.util.DataException {
        // identity check first, tag names are usually interned
        if (tagName != this.getTagName() && !tagName.equals(this.getTagName())) {
            throw new prirono.util.DataException(this, "This should be a <" + tagName + "> node");
        }
        // Runs only after a match. The default hook does nothing, and subclasses may override
        // onValidated.
        this.onValidated(false);
    }

    public void onValidated(boolean flag) {
    }

    public final ChildList childrenByTag(String tagName) {
        ChannelIterator iterator = this.getChildren().iterator();
        // Returns a new list, empty when nothing matches. Tags are compared case-sensitively, and
        // every child must be an XmlNode or the cast fails.
        RingBuffer result = new RingBuffer(4);
        while (iterator.hasNext()) {
            XmlNode child = (XmlNode) iterator.next();
            if (tagName.equals(child.getTagName())) {
                result.add(child);
            }
        }
        return result;
    }

    public final String toDebugString(String attributeName) {
        Identity location = this.getLocation();
        StringBuilderLite builder = new StringBuilderLite();
        String text = this.getText();
        if (text == null) {
            // attributes are only listed when the node has no known location
            boolean withAttributes = location == null || location == XmlParser.NONE;

            // For example, an element "item" without children gives "<item/>", and one with
            // children gives "<item>". Attribute values are escaped by XmlEscaper.
            builder.appendChar('<');
            builder.append(this.getTagName());
            if (withAttributes) {
                AttributeMap attributes = this.getAttributes();
                int count = attributes.size();
                String[] names = new String[count];
                attributes.keysToArray(names);
                // Sorting the names makes the attribute order independent of the map's iteration
                // order.
                if (count > 1) {
                    CoreUtils.quickSort(names, 0, count - 1);
                }

                for (int i = 0; i < count; ++i) {
                    builder.appendChar(' ');
                    builder.append(names[i]);
                    builder.appendChar('=');
                    XmlEscaper.escapeAttribute(builder, (String) attributes.get(names[i]), false, null);
                }
            }

            if (this.getChildren().isEmpty()) {
                builder.appendChar('/');
            }

            builder.appendChar('>');
        } else {
            // A text node shows its quoted text instead of a tag.
            builder.append(DebugFormatter.quoteString('"', text));
        }

        if (attributeName != null) {
            builder.append(" attribute '");
            builder.append(attributeName);
            builder.appendChar('\'');
        }

        if (location != null) {
            // For example, with attributeName "id" and a known location, the result is "<item/>
            // attribute 'id' at " followed by the location's description.
            builder.append(" at ").appendDescription(location);
        }

        return builder.toString();
    }

    public abstract AttributeMap getAttributes();

    public abstract ChildList getChildren();

    public abstract String getTagName();

    public abstract String getText();

    public abstract Identity getLocation();

    public ChannelIterator childIterator() {
        // Overridable default; iterates the children list, as attributeIterator does for the
        // attributes.
        return this.getChildren().iterator();
    }

    public AttributeIterator attributeIterator() {
        return this.getAttributes().iterator();
    }

    @Override
    public final AttributedNode withAttribute(String name) {
        // Returns a NodeAttribute that pairs this node with the named attribute.
        return new NodeAttribute(this, name);
    }

    @Override
    public final String toString() {
        StringBuilderLite builder = new StringBuilderLite();
        this.appendTo(builder);
        builder.trimTrailingWhitespace(0);
        return builder.toString();
    }

    static {
        new NodeComparator();
    }
}
