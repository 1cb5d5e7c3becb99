package unnamed;

import java.io.File;
import java.io.UnsupportedEncodingException;

import prirono.util.DataException;

/**
 * Parser for XML.
 */
public final class XmlParser extends SourceReader
{
    /**
     * The location given to every parser that parseString creates.
     */
    public static final NumberedXmlSource DEFAULT_SOURCE = new NumberedXmlSource();
    // The location of nodes that come from no source; their debug text lists the attributes.
    public static final NumberedXmlSource NONE = new NumberedXmlSource(new TextHelper("No source"), 0);

    /**
     * When false, readComment discards comment text and returns null, so parseContent adds no
     * "!--" nodes.
     */
    public boolean keepComments;
    /**
     * Maps entity names to the values readEntityRef returns. A name not found here is an error.
     * Sub-parsers are given this same map object, so entities declared in a DOCTYPE are visible to
     * later expansions.
     */
    public ObjectHashMap entities;

    // Bounds on entity expansion: nesting depth and total expanded characters per document.
    private static final int MAX_ENTITY_DEPTH = 64;
    private static final long MAX_ENTITY_CHARS = 10000000L;
    /**
     * Entity nesting level of this parser: 0 for a top-level parser, and one more for each
     * sub-parser set up by beginExpansion.
     */
    private int depth;
    /**
     * A one-element array, so that sub-parsers share the parent's running total by reference.
     * Every expansion anywhere in one document adds to the same slot.
     */
    private long[] expanded = new long[1];

    /**
     * Adds value's length to the shared total before checking, so the check includes this
     * expansion. A parser at depth 64 fails on any further expansion, as does one whose total
     * exceeds 10,000,000 characters after adding. Must run before sub parses anything, so that sub
     * inherits the depth and counter.
     */
    private void beginExpansion(XmlParser sub, String value) throws DataException
    {
        this.expanded[0] += value.length();
        if (this.depth >= MAX_ENTITY_DEPTH || this.expanded[0] > MAX_ENTITY_CHARS)
            throw new DataException(this.source, "Entity expansion exceeds the allowed limit");
        sub.depth = this.depth + 1;
        sub.expanded = this.expanded;
    }

    public XmlParser(Identity source, CharEncoding reader) throws DataException
    {
        super(source, reader);
        File file = this.source.getFile();

        if (file != null && file.getParentFile() == null)
        {
            File currentDir = WorkingDirHolder.CURRENT_DIR;
        }
    }

    /**
     * Parses a string into a config node using the default XmlSource
     */
    public static ConfigNode parseString(String text) throws DataException
    {
        Identity source = DEFAULT_SOURCE;
        CharEncoding input = new StringSource(text);

        XmlParser parser = new XmlParser(source, input);
        parser.keepComments = false;

        DocumentState state = new DocumentState();
        NodeBuilder builder = new NodeBuilder(parser);

        // entities is still null on this fresh parser, so a map sized for the defaults is made.
        // DOCTYPE declarations then go into this map rather than into
        // ParserDefaults.DEFAULT_ENTITIES.
        if (parser.entities == null)
            parser.entities = new ObjectHashMap(ParserDefaults.DEFAULT_ENTITIES.size);

        parser.entities.putAll(ParserDefaults.DEFAULT_ENTITIES);

        // This is the only call with a non-null state. Nested elements and entity sub-parses pass
        // null, so a DOCTYPE is accepted only at this level.
        parser.parseDocument(state, builder);
        builder.finish();

        PooledLinkedList nodes = builder.nodes;
        int count = nodes.size;
        state.root = nodes;

        // Exactly one top-level node must remain. On error the location is the first node when it
        // is an AttributedNode, otherwise the parser's source. For example, two root elements give
        // "XML file has 2 elements" at the first one.
        if (count != 1)
        {
            AttributedNode node = parser.source;

            if (count > 0)
            {
                Object first = nodes.elementAt(0);
                if (first instanceof AttributedNode)
                    node = (AttributedNode)((PooledLinkedList)state.root).elementAt(0);
            }

            throw new DataException(node, CommonUtils.appendAndGet(new StringBuilder("XML file has "), ((PooledLinkedList)state.root).size, " elements"));
        }

        return (ConfigNode)nodes.elementAt(0);
    }

    /**
     * Skips whitespace, '#' line comments and "<!--" comments on both sides of the value. Quoted
     * values run to the matching quote, which is consumed. Unquoted values stop at whitespace, a
     * quote, '=', '<' or '>', which is left unread. mode goes to appendText: 11 for attributes, 12
     * for entity declarations.
     */
    public final String readAttributeValue(int mode) throws DataException
    {
        skipWhitespace(true);

        Identity start = this.source;
        char delimiterChar = this.current;
        String delims;

        if (delimiterChar == '"')
        {
            advance();
            delims = "\"";
        }
        else if (delimiterChar == '\'')
        {
            advance();
            delims = "'";
        }
        else if (delimiterChar == '>')
        {
            advance();
            throw new DataException(this, "String expected");
        }
        else
        {
            delims = " \"'=\t\r\n<>";
        }

        StringBuilderLite value = new StringBuilderLite();
        appendText(mode, delims, value);

        // Compares by reference. delims is that very literal object only in the unquoted case,
        // since equal string literals are one interned object. Reaching end of input inside quotes
        // is reported at the value's starting location.
        if (delims != " \"'=\t\r\n<>")
        {
            checkNotEof(start, new StringBuilder(delims).append("-delimited string").toString());
            advance();
        }

        skipWhitespace(true);
        return value.toString();
    }

    /**
     * Parses text, elements and markup into builder until end of input or an end tag. Returns null at
     * end of input, the interned name after "</", or "" for "</>". The closing '>' is left unread
     * for the caller. state is non-null only at document level.
     */
    public final String parseContent(DocumentState state, NodeBuilder builder) throws DataException
    {
        while (true)
        {
            char current = this.current;

            if (current == ' ' || current == '\t' || current == '\n' || current == '\r')
            {
                char whitespace = advance();
                builder.text.appendChar(whitespace);
                builder.position = builder.document.doctype;
                continue;
            }

            if (current != '&')
            {
                if (current != '<')
                {
                    if (current != '\ufffe')
                    {
                        // A run of ordinary text goes into one StringBuilderLite until the next '<', '&'
                        // or end of input.
                        StringBuilderLite text = builder.textFor(this.source);

                        while (true)
                        {
                            text.appendChar(advance());
                            char c = this.current;

                            if (c == '<')
                                break;

                            if (c != '&' && c != '\ufffe')
                                continue;

                            break;
                        }

                        continue;
                    }

                    // End of input. Returning null lets the caller tell a finished document apart
                    // from an end tag.
                    return null;
                }

                // Consumes '<'. start marks the position just after it and locates the node or
                // error built below.
                advance();
                Identity start = this.source;
                char next = this.current;

                String currentName;

                if (next == '?')
                {
                    advance();
                    String target = readName();

                    // The target must be exactly "xml". Any other target becomes a
                    // processing-instruction node further down.
                    if (target.equals("xml"))
                    {
                        ObjectHashMap props;

                        // Below document level the declaration's attributes go into a throwaway
                        // map. They are still checked for syntax and duplicates, but kept nowhere.
                        if (state != null)
                            props = (ObjectHashMap)state.xmlDeclaration;
                        else
                            props = new ObjectHashMap(8);

                        readAttributes(props);
                        expect("<?xml...", '?');

                        // When the reader is auto-detecting, a supported "encoding" value swaps in
                        // a reader for that charset before the rest is read. An unsupported one is
                        // ignored and the current reader kept.
                        if (this.reader.isAutoDetect())
                        {
                            Object encodingObj = props.get("encoding");

                            if (encodingObj instanceof String)
                            {
                                try
                                {
                                    CharEncoding resolved = this.reader.withCharset((String)encodingObj);
                                    if (resolved != null)
                                        this.reader = resolved;
                                }
                                catch (UnsupportedEncodingException ignore)
                                {
                                }
                            }
                        }

                        expect("<?xml...?", '>');
                        continue;
                    }

                    // Collects everything up to "?>"; a '?' not followed by '>' stays in the text.
                    // Reaching end of input first fails at start.
                    StringBuilderLite textBuilder = new StringBuilderLite();

                    do
                    {
                        char c = advance();

                        if (c == '?' && this.current == '>')
                        {
                            advance();
                            break;
                        }

                        checkNotEof(start, "Processing instruction");
                        textBuilder.appendChar(c);
                    }
                    while (true);

                    textBuilder.trimTrailingWhitespace(0);
                    textBuilder.toString();

                    ObjectHashMap attrMap = new ObjectHashMap(1);
                    attrMap.put("data", textBuilder.toString());
                    ConfigNode node;

                    // The node is named "?" plus the target, and its only attribute "data" holds
                    // the body with trailing whitespace trimmed. For example, "<?pi  a b ?>" gives
                    // "?pi" with data "a b", since readName already skipped the leading spaces.
                    currentName = "?" + target;
                    node = new ConfigNode(currentName, attrMap, null, start);

                    builder.addNode(node);
                    continue;
                }

                if (next == '/')
                {
                    advance();
                    char ch = this.current;
                    return (ch != '>') ? readName() : "";
                }

                if (next != '!')
                {
                    // Start tag. Attributes are read into a fresh map, and children into a fresh
                    // NodeBuilder that shares this builder's context.
                    String name = readName();
                    NodeBuilder inner = new NodeBuilder(this);
                    inner.context = builder.context;
                    ObjectHashMap attributes = new ObjectHashMap(8);
                    readAttributes(attributes);

                    // readAttributes stops at the first character that cannot start a name. Here
                    // current is '/' for a self-closing tag, and otherwise must be '>'.
                    if (this.current == '/')
                    {
                        advance();
                        expect("<" + name + ".../", '>');
                    }
                    else
                    {
                        expect("<" + name + "...", '>');
                        String childName = parseContent(null, inner);

                        // Identity comparison works because readName interns every name and "" is
                        // the literal returned for "</>", which closes whichever element is open.
                        // A null childName means end of input was reached inside the element.
                        if (childName != name && childName != "")
                        {
                            {
                                Identity src;

                                if (childName != null)
                                {
                                    src = this.source;
                                    String message2 = "Expected </" + name + ">, not </" + childName + ">";
                                    throw new DataException(src, message2);
                                }

                                src = this.source;
                                String message2 = "EOF with missing </" + name + ">";
                                throw new DataException(src, message2);
                            }
                        }

                        // parseContent leaves the end tag's '>' unread, so it is consumed here.
                        expect("</" + childName, '>');
                    }

                    inner.finish();
                    PooledLinkedList childNodes = inner.nodes;
                    ConfigNode node;

                    node = new ConfigNode(name, attributes, childNodes, start);

                    builder.addNode(node);
                    continue;
                }

                // Consumes '!'. What follows selects a comment ('-'), a CDATA section ('[') or a
                // declaration (a name).
                advance();
                char nextAfterBang = this.current;

                if (nextAfterBang != '-')
                {
                    if (nextAfterBang != '[')
                    {
                        String keyword = readName();

                        // Declarations are refused inside elements and inside expanded entities,
                        // where state is null.
                        if (state == null)
                        {
                            String message = "<!" + keyword + "...> not allowed inside element";
                            throw new DataException(start, message);
                        }

                        if (!keyword.equals("DOCTYPE"))
                        {
                            Identity src = this.source;
                            String message = "<!" + keyword + "...> cannot be parsed";
                            throw new DataException(src, message);
                        }

                        // Only an internal subset is accepted. readName skips whitespace, so the
                        // DOCTYPE name must be followed directly by '['.
                        state.doctype = readName();
                        char dtChar = this.current;

                        if (dtChar != '[')
                        {
                            Identity src = this.source;
                            throw new DataException(src, "External entities are not supported");
                        }

                        if (dtChar == '[')
                        {
                            advance();
                            Identity subsetStart = this.source;

                            do
                            {
                                // With stopOnComment false, '<' is not swallowed as a comment
                                // here. Each declaration or comment is read below, and anything
                                // other than '<' must be the closing ']'.
                                skipWhitespace(false);
                                checkNotEof(subsetStart, "Internal DTD fragment");
                                if (this.current != '<')
                                {
                                    expect("internal DTD fragment", ']');
                                    break;
                                }

                                Identity declStart = this.source;
                                advance();
                                expect("<", '!');

                                if (this.current == '-')
                                {
                                    readComment(declStart);
                                    continue;
                                }

                                // Only ENTITY declarations and comments are accepted. A parameter
                                // entity such as "<!ENTITY % x ...>" fails in readName, since '%'
                                // cannot start a name.
                                keyword = readName();
                                if (!keyword.equals("ENTITY"))
                                {
                                    String message = "<!" + keyword + "...> is not supported.";
                                    throw new DataException(declStart, message);
                                }

                                String name = readName();
                                char quote = this.current;
                                if (quote != '\'' && quote != '"')
                                {
                                    Identity src = this.source;
                                    throw new DataException(src, "External entities are not supported");
                                }

                                // Mode 12 resolves character references now but keeps named
                                // references such as "&amp;" as literal text. Those are expanded
                                // only when this entity is itself used.
                                entities.put(name, readAttributeValue(12));
                                expect("<!ENTITY...", '>');
                            }
                            while (true);
                        }

                        expect("<!DOCTYPE...", '>');
                        continue;
                    }

                    advance();
                    String keyword = readName();

                    if (!keyword.equals("CDATA"))
                    {
                        String message = "<![" + keyword + "[...]]> sections are not supported";
                        throw new DataException(start, message);
                    }

                    // cdataStart is the first content character and becomes the text node's
                    // location. End-of-input errors use start instead.
                    expect("<![CDATA", '[');
                    Identity cdataStart = this.source;
                    StringBuilderLite cdata = new StringBuilderLite();

                    oCdata:
                    while (true)
                    {
                        char ch = advance();

                        // On "]]" the second ']' is consumed. For example, "a]]]>" yields "a]".
                        // "]]x" keeps both brackets: the first is added inside the inner loop and
                        // the second at the end of the outer loop.
                        if (ch == ']' && this.current == ']')
                        {
                            advance();

                            // Extra ']' before the closing "]]>" belong to the text
                            while (true)
                            {
                                char c1 = this.current;

                                if (ch == c1)
                                {
                                    cdata.appendChar(advance());
                                    continue;
                                }

                                if (c1 == '>')
                                {
                                    advance();
                                    String text = cdata.toString();
                                    builder.addNode(new PcDataNode(cdataStart, text));
                                    break oCdata;
                                }

                                cdata.appendChar(ch);
                                break;
                            }
                        }

                        cdata.appendChar(ch);
                        // Checked after each character, so an unterminated section fails at start.
                        checkNotEof(start, "CDATA");
                    }

                    continue;
                }

                // Plain comment: current is the first '-', which readComment expects. The text
                // becomes a "!--" node with a "text" attribute only when keepComments is set.
                String commentText = readComment(start);
                if (commentText != null)
                {
                    SmallArrayMap smallMap = new SmallArrayMap(1);
                    smallMap.put("text", commentText);

                    ConfigNode node;
                    node = new ConfigNode("!--", smallMap, null, start);
                    builder.addNode(node);
                }
            }
            else
            {
                // Consumes '&'. A '#' next means a numeric character reference; anything else is a
                // named entity.
                advance();

                if (this.current != '#')
                {
                    Object value = readEntityRef();

                    if (value instanceof Character)
                    {
                        builder.textFor(this.source).appendChar((Character)value);
                    }
                    else
                    {
                        // A string entity value is parsed as markup into the same builder with the
                        // same entity table, so it may contain elements. state is null, so it cannot
                        // hold declarations.
                        String entityValue = (String)value;
                        StringSource input = new StringSource(entityValue);
                        Identity location = this.source;

                        XmlParser sub = new XmlParser(location, input);
                        sub.entities = this.entities;
                        beginExpansion(sub, entityValue);
                        sub.parseDocument(null, builder);
                    }

                    continue;
                }

                builder.textFor(this.source).appendCodePoint(this.readCharRef());
            }
        }
    }

    /**
     * Appends characters until current is in delims or end of input. Null delims read to the end,
     * which is how entity sub-parsers consume a whole value. flags picks the mode. Mode 10 copies
     * '&' like any other character. Mode 11 is attribute mode. Mode 12 resolves only character
     * references and keeps '&' before a name literally, so the name follows as plain text.
     */
    public final void appendText(int flags, String delims, StringBuilderLite buf) throws DataException
    {
        while (delims == null || delims.indexOf(this.current) == -1)
        {
            if (this.current == '\ufffe')
                break;

            char c = this.advance();

            if (c == '&' && flags != 10)
            {
                if (this.current == '#')
                {
                    buf.appendCodePoint(this.readCharRef());
                }
                else if (flags == 12)
                {
                    buf.appendChar('&');
                }
                else if (flags != 11)
                {
                    Assertions.fail("prirono.util.xml.XmlParser.java(XmlParser.java:460)");
                }
                else
                {
                    // In attribute mode, tab, CR and LF from single-character entities also become
                    // spaces. String entities are expanded by a sub-parser into the same buffer.
                    // Character references are not normalized, so "&#10;" keeps a newline in the
                    // value.
                    Object value = this.readEntityRef();

                    if (value instanceof Character)
                    {
                        char ch = (Character)value;
                        if (ch == '\r' || ch == '\n' || ch == '\t')
                            ch = ' ';

                        buf.appendChar(ch);
                    }
                    else if (value instanceof String)
                    {
                        StringSource ss = new StringSource((String)value);
                        XmlParser sub = new XmlParser(this.source, ss);
                        sub.entities = this.entities;
                        beginExpansion(sub, (String)value);

                        sub.appendText(flags, null, buf);
                    }
                    else
                    {
                        throw new DataException(this.source, "External entities not allowed in attributes");
                    }
                }
            }
            else if (flags == 11)
            {
                // Raw text in attribute mode: '<' is rejected, and tab, CR and LF become spaces.
                // For example, "a\tb" gives "a b".
                if (c == '<')
                {
                    throw new DataException(this, "< must be escaped as &lt; in attribute strings");
                }

                c = (c != '\r' && c != '\n' && c != '\t') ? c : ' ';
                buf.appendChar(c);
            }
            else
            {
                buf.appendChar(c);
            }
        }
    }

    /**
     * Reads name=value pairs until current cannot start a name. Names are interned. A repeated
     * name throws after its value has been read, with the error at the current position. readName
     * skips whitespace after the name, so a = "1" is accepted.
     */
    public final void readAttributes(ObjectHashMap attributes) throws DataException
    {
        while (true)
        {
            char c = this.current;
            boolean attrNameStart = Character.isLetter(c) || c == '_' || c == ':';
            if (!attrNameStart)
                return;

            String key = this.readName().intern();

            this.expect(key, '=');

            String value = this.readAttributeValue(11);

            if (attributes.containsKey(key))
            {
                Identity src = this.source;
                String message = new StringBuilder("\n").append(key).append(" attribute multiply defined").toString();
                throw new DataException(src, message);
            }

            attributes.put(key, value);
        }
    }

    /**
     * Always consumes one character, even when it does not match. The error is located at the
     * parser's current position, after that character.
     */
    public final void expect(String context, char expected) throws DataException
    {
        if (this.advance() != expected)
        {
            throw new DataException(this, "Expected '" + expected + "' after " + context);
        }
    }

    /**
     * The error is reported at start, the location the caller passed in, not at the current position.
     */
    public final void checkNotEof(Identity start, String what) throws DataException
    {
        if (this.current == '\ufffe')
            throw new DataException(start, new StringBuilder(String.valueOf(what)).append(" does not termintate until EOF").toString());
    }

    /**
     * Skips whitespace and '#' line comments, which run through the next newline or to end of
     * input. With stopOnComment, '<' must begin an XML comment, which is consumed and discarded.
     * Without it, '<' ends the skip and is left unread.
     */
    public final void skipWhitespace(boolean stopOnComment) throws DataException
    {
        do
        {
            char c = this.current;

            if (c == '\r' || c == '\t' || c == '\n' || c == ' ')
            {
                this.advance();
                continue;
            }

            if (c == '#')
            {
                while (true)
                {
                    if ((this.advance()) == '\n' || this.current == '\ufffe')
                        break;
                }

                continue;
            }

            if (c != '<')
                break;

            if (!stopOnComment)
                break;

            this.advance();
            this.expect("<...<", '!');
            this.readComment(this.source);
            continue;
        }
        while (true);
    }

    /**
     * Expects "<!" already consumed and current on the first '-'. The text runs to the first "--",
     * which must be followed by '>', so "--" cannot appear inside a comment.
     */
    public final String readComment(Identity start) throws DataException
    {
        this.expect("<!", '-');
        this.expect("<!-", '-');

        StringBuilderLite buf = null;

        if (this.keepComments)
            buf = new StringBuilderLite();

        do
        {
            char c = this.advance();

            if (c == '-' && this.current == '-')
                break;

            if (buf != null)
                buf.appendChar(c);

            this.checkNotEof(start, "XML comment");
        }
        while (true);

        this.advance();
        this.expect("<!--...--", '>');

        return (buf != null) ? buf.toString() : null;
    }

    /**
     * Parses content to end of input. An end tag at this level has no element to close, so a stray
     * "</a>" gives "Expected EOF, not </a>".
     */
    public final void parseDocument(DocumentState state, NodeBuilder builder) throws DataException
    {
        String endName = this.parseContent(state, builder);

        if (endName != null)
        {
            throw new DataException(this.source, "Expected EOF, not </" + endName + ">");
        }
    }

    /**
     * Consumes the first character, which must be a letter, '_' or ':', then the name characters.
     * Trailing whitespace and comments are skipped, so current ends on the next significant
     * character. The result is interned, which parseContent relies on to compare tag names by
     * reference.
     */
    public final String readName() throws DataException
    {
        char c = this.advance();
        boolean first = Character.isLetter(c) || c == '_' || c == ':';

        if (!first)
        {
            throw new DataException(this, "An XML name was expected here");
        }

        StringBuilderLite name = new StringBuilderLite();
        name.appendChar(c);

        while (true)
        {
            char c1 = this.current;
            // The range UPPERCASE_LETTER to LETTER_NUMBER leaves out OTHER_NUMBER.
            int type = Character.getType(c1);
            boolean nameChar;

            // Letters, marks and numbers, plus '-', '_', ':' and '.'
            if (type == Character.DASH_PUNCTUATION)
                nameChar = c1 == '-';
            else if (type == Character.CONNECTOR_PUNCTUATION)
                nameChar = c1 == '_';
            else if (type == Character.OTHER_PUNCTUATION)
                nameChar = c1 == ':' || c1 == '.';
            else
                nameChar = type >= Character.UPPERCASE_LETTER && type <= Character.LETTER_NUMBER;

            if (!nameChar)
                break;

            name.appendChar(this.advance());
        }

        this.skipWhitespace(true);

        return name.toString().intern();
    }

    /**
     * Expects current to be '#'. The number is decimal after "&#" and hex after a lowercase "&#x":
     * "&#65;" and "&#x41;" both give 65. "&#x;" gives 0.
     */
    public final int readCharRef() throws DataException
    {
        this.advance();
        int total = 0;

        // Hex digits may be either case, since Character.digit accepts both. For example, "&#xFF;"
        // and "&#xff;" both give 255.
        if (!Character.isDigit(this.current))
        {
            this.expect("&#", 'x');
            int digit = Character.digit(this.current, 16);

            while (digit != -1)
            {
                total = total * 16 + digit;
                this.advance();
                digit = Character.digit(this.current, 16);
            }
        }
        else
        {
            do
            {
                // Each digit is consumed as it is added. The loop stops at the first non-digit,
                // which must be ';'.
                total = total * 10 + Character.digit(this.advance(), 10);
            }
            while (Character.isDigit(this.current));
        }

        this.expect("&#xxx", ';');

        return total;
    }

    /**
     * Reads the name after '&' and then the ';'. Callers treat a Character value as one character,
     * and a String value as text to parse again through a sub-parser.
     */
    public final Object readEntityRef() throws DataException
    {
        String ref = this.readName();
        this.expect("&" + ref, ';');

        Object value = this.entities.get(ref);

        if (value == null)
        {
            throw new DataException(this.source, "Unknown entity reference &" + ref + ";");
        }

        return value;
    }
}
