/*
 * Writes an XmlNode tree as text into a TextAppender by recursing through writeNode. Text nodes go
 * through writeText and comment nodes are wrapped in <!-- -->. Elements get a start tag, their
 * attributes, their children at two more spaces of indent, and a closing tag. The constructor
 * turns a flag bitmask into the public options that steer each step, and nodeStack tracks the
 * elements whose children are being written, so that a cycle is cut off instead of recursing
 * forever.
 */
package unnamed;

public final class XmlFormatter
{
    /**
     * Declared entities, like {@code &copy;}.
     */
    public final AttributeMap entities;

    public final ObjectSet nodeStack;

    public final TextAppender out;

    /**
     * Closing tags are written with the name omitted, for example
     * {@code </root>} becomes {@code </>}.
     */
    public boolean useShortClose;
    /**
     * Escaping flag passed to {@link XmlEscaper} for attribute values and text.
     */
    public boolean escapeUnicode;
    /**
     * Child elements go on their own lines, and attributes wrap to a new line
     * once the tag is longer than 80 characters.
     */
    public boolean wrapLines;
    /**
     * The text to use for new lines.
     */
    public String newline;
    /**
     * Runs of more than 3 sibling nodes with the same name are summarized.
     */
    public boolean collapseRepeats;
    /**
     * Empty elements are written in expanded form - {@code <elem></elem>}
     */
    public boolean keepEmptyTags;
    /**
     * Attribute values made only of letters, digits and {@code .:+-_~} are
     * written without quotes.
     */
    public boolean quoteAttributes;
    /**
     * Attributes are written sorted by name.
     */
    public boolean sortAttributes;
    /**
     * Child and closing tags are indented with spaces.
     */
    public boolean indentClosing;

    public XmlFormatter(TextAppender dest, int flags)
    {
        nodeStack = new ObjectSet();
        entities = ParserDefaults.DEFAULT_ENTITIES;
        out = dest;
        // Bits 2, 0x80 and 0x100 disable their option when set, and the other bits enable theirs.
        // Flags of 0 therefore turn on only wrapLines, sortAttributes and indentClosing, with "\n"
        // as the newline.
        useShortClose = (flags & 1) != 0;
        escapeUnicode = (flags & 4) != 0;
        wrapLines = (flags & 2) == 0;
        newline = (flags & 8) != 0? XmlEscaper.SYSTEM_NEWLINE: "\n";
        collapseRepeats = (flags & 0x10) != 0;
        keepEmptyTags = (flags & 0x20) != 0;
        quoteAttributes = (flags & 0x40) != 0;
        sortAttributes = (flags & 0x80) == 0;
        indentClosing = (flags & 0x100) == 0;
    }

    public final void writeNode(int indent, XmlNode node)
    {
        String text = node.getText();
        boolean isText;
        if (text != null) {
            this.writeText(text, true);
            isText = true;
        } else {
            isText = false;
        }
        // A node with non-null text is written only as escaped text, with no tag, attributes or
        // children.
        if (isText) {
            return;
        }

        String name = node.getTagName();
        boolean openTag;
        // comment nodes keep their content in the "text" attribute
        if (name != "!--") {
            // Here the output must be a StringBuilderLite, or this cast throws.
            StringBuilderLite sb = (StringBuilderLite) this.out;
            sb.appendChar('<');
            sb.appendString(name);

            AttributeIterator atts;
            if (sortAttributes) {
                AttributeMap names = node.getAttributes();
                int attCount = names.size();
                String[] keys = new String[attCount];
                names.keysToArray(keys);
                // Keys are copied out and sorted so the output order does not depend on the map's
                // iteration order.
                if (attCount > 1) {
                    CoreUtils.quickSort(keys, 0, attCount - 1);
                }
                atts = new SortedAttributeIterator(keys, names);
            } else {
                atts = node.attributeIterator();
            }

            int pos = -1;
            boolean useQuotes = false;
            while (atts.hasNext()) {
                String key = (String) atts.next();
                String value = (String) atts.value();
                // pos estimates the line column. It starts at indent for the first attribute,
                // grows by one for each separating space and by each attribute's length when
                // wrapping, and does not count the tag name.
                if (pos != -1) {
                    ++pos;
                } else {
                    pos = indent;
                }

                StringBuilderLite attribute = new StringBuilderLite();
                ((StringBuilderLite) attribute.appendString(key)).appendChar('=');
                if (quoteAttributes) {
                    NumberedXmlSource context = XmlParser.DEFAULT_SOURCE;
                    boolean plain;
                    // An empty value is never plain, so it still goes through escapeAttribute.
                    if (value.length() == 0) {
                        plain = false;
                    } else {
                        plain = true;
                        for (int i = 0; i < value.length(); ++i) {
                            char c = value.charAt(i);
                            if (!Character.isLetterOrDigit(c) && ".:+-_~".indexOf(c) < 0) {
                                plain = false;
                                break;
                            }
                        }
                    }
                    if (plain) {
                        attribute.appendString(value);
                        // useQuotes is true when the latest attribute was written raw. It later
                        // adds a space before "/>" so the slash is not read as part of the value,
                        // as in a=b />.
                        useQuotes = true;
                    } else {
                        XmlEscaper.escapeAttribute(attribute, value, this.escapeUnicode, this.entities);
                        useQuotes = false;
                    }
                } else {
                    XmlEscaper.escapeAttribute(attribute, value, this.escapeUnicode, this.entities);
                    useQuotes = false;
                }

                if (this.wrapLines) {
                    pos += attribute.length;
                    // Example: with indent 2, a 70-character first attribute gives pos 72 and
                    // stays on the line. A 20-character second attribute gives 93, which is over
                    // 80, so it moves to a new line indented 6 and pos becomes 26. The inner else
                    // is reached only when indent is 77 or more.
                    if (pos > 80) {
                        int extraSpace = indent + 4;
                        if (pos > extraSpace) {
                            this.out.appendString(this.newline).appendChar(' ', extraSpace);
                            pos = extraSpace + attribute.length;
                        } else {
                            ((StringBuilderLite) this.out).appendChar(' ');
                        }
                    } else {
                        ((StringBuilderLite) this.out).appendChar(' ');
                    }
                } else {
                    ((StringBuilderLite) this.out).appendChar(' ');
                }

                this.out.appendFormattable(attribute);
            }

            // With keepEmptyTags off, a childless element closes itself and skips nodeStack, since
            // it has no children to recurse into.
            if (node.getChildCount() == 0 && !this.keepEmptyTags) {
                if (useQuotes) {
                    ((StringBuilderLite) this.out).appendChar(' ');
                }
                this.out.appendString("/>");
                openTag = false;
            } else if (nodeStack.matches(node)) {
                ((StringBuilderLite) this.out).appendChar('>');
                openTag = true;
            } else {
                // A node that nodeStack.matches rejects is treated as already open higher up,
                // because matches pairs with removeElement after the children. Its tag is closed
                // with /CYCLE/> instead of recursing.
                Logger6.log("Recursive XML detected!", 5, "XMLfmt");
                this.out.appendString("/CYCLE/>");
                openTag = false;
            }
        } else {
            this.out.appendString("<!--");
            this.writeText(node.getAttribute("text", " "), false);
            this.out.appendString("-->");
            openTag = false;
        }

        if (openTag) {
            String lastName = null;
            ChannelIterator children = node.childIterator();
            int repeats = 0;
            boolean lastWasText = false;
            while (children.hasNext()) {
                XmlNode child = (XmlNode) children.next();
                // Collapsing counts a run of same-named siblings. Six item nodes followed by end
                // write items one to three, skip items four to six, and on reaching end write a
                // summary of 3 more.
                if (this.collapseRepeats) {
                    if (child.getTagName().equals(lastName)) {
                        if (++repeats > 3) {
                            continue;
                        }
                    } else {
                        if (repeats > 3) {
                            repeats -= 3;
                            this.writeRepeatSummary(indent + 2, lastName, repeats);
                        }
                        lastName = child.getTagName();
                        repeats = 1;
                    }
                }

                boolean childIsText;
                if (child.getText() != null) {
                    childIsText = true;
                } else {
                    childIsText = false;
                }

                // Newlines and indent go only between element children and never next to text, so
                // no whitespace is added inside mixed content.
                if (!lastWasText && this.wrapLines && !childIsText) {
                    this.out.appendString(this.newline);
                    if (this.indentClosing) {
                        this.out.appendChar(' ', indent + 2);
                    }
                }

                this.writeNode(indent + 2, child);
                lastWasText = childIsText;
            }

            // A run that reaches the last child has no following sibling to trigger its summary,
            // so it is written here.
            if (this.collapseRepeats && repeats > 3) {
                this.writeRepeatSummary(indent + 2, lastName, repeats - 3);
            }

            if (this.wrapLines && !lastWasText) {
                this.out.appendString(this.newline);
                if (this.indentClosing) {
                    this.out.appendChar(' ', indent);
                }
            }

            this.nodeStack.removeElement(node);
            if (this.useShortClose) {
                this.out.appendString("</>");
                return;
            }
            this.out.appendString("</").appendString(node.getTagName()).appendString(">");
        }
    }

    /**
     * Writes a line such as ...3 more nodes with name 'item'... at the given indent.
     */
    public final void writeRepeatSummary(int indent, String tag, int count) {
        TextAppender sb = this.out.appendString(this.newline);
        sb.appendChar(' ', indent);
        sb.appendString("...");
        ((StringBuilderLite) this.out).appendInt(count).appendString(" more nodes with name '");
        this.out.appendString(tag).appendString("'...");
    }

    public final void writeText(String tx, boolean escape) {
        // The split path runs only when the text holds a line feed and newline is not the "\n"
        // literal. Each line feed in the text then becomes the configured newline.
        int line = tx.lastIndexOf(10);
        if(newline != "\n" && line >= 0) {
            boolean first = true;
            String[] lines = DebugFormatter.split(tx, '\n', true);

            for(String l : lines) {
                if(!first) {
                    this.out.appendString(this.newline);
                }

                if(escape) {
                    XmlEscaper.escapeText(this.out, l, "&<>\r", this.escapeUnicode, this.entities);
                } else {
                    this.out.appendString(l);
                }

                first = false;
            }
        } else if(escape) {
            XmlEscaper.escapeText(this.out, tx, "&<>\r", this.escapeUnicode, this.entities);
        } else {
            this.out.appendString(tx);
        }

    }
}
