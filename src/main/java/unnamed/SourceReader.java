package unnamed;

public abstract class SourceReader implements AttributedNode {
    public Identity source;
    /**
     * Is -1 until the constructor's advance raises it to 0, so the first character handed out is
     * at column 1.
     */
    public int column = -1;
    /**
     * Starts as the end marker, which is neither CR nor LF, so the first advance counts no line
     * break.
     */
    public char previous = 65534;
    public CharEncoding reader;
    public char current;
    public final boolean normalizeLineEndings;
    /**
     * Last raw character read before CR is mapped; it lets an LF right after a CR be skipped.
     */
    public char lastRaw;

    public SourceReader(Identity source, CharEncoding reader) throws prirono.util.DataException {
        this.source = source;
        this.normalizeLineEndings = true;
        if(reader instanceof AutoDetectReader) {
            this.reader = new ReaderAdapter(this, (AutoDetectReader)reader);
        } else {
            this.reader = reader;
        }
        this.advance();
    }

    public final Identity getSource() {
        return this.source;
    }

    public final char advance() throws prirono.util.DataException {
        if(this.current == '\ufffe') {
            this.previous = this.current;
            return this.previous;
        } else {
            // A handed-out LF, or a CR not followed by LF, ends the line, so the column restarts
            // at 1 on the next one.
            if(this.previous == '\r' && this.current != '\n' || this.previous == '\n') {
                if(this.source != null) this.source = this.source.nextLine();
                this.column = 1;
            } else {
                ++this.column;
            }

            this.previous = this.current;
            // Cleared before reading, so if read fails describe sees 0 and prints no character.
            this.current = 0;
            if(this.reader.isAtEnd()) {
                this.current = '\ufffe';
            } else {
                try {
                    char read = this.reader.read();
                    if(this.normalizeLineEndings) {
                        // For CRLF the LF is dropped by reading again: 'a', '\r', '\n', 'b' yields
                        // 'a', '\n', 'b'.
                        if(read == '\n' && this.lastRaw == '\r') read = this.reader.read();
                        this.lastRaw = read;
                        if(read == '\r') read = '\n';
                    }
                    this.current = read;
                } catch(prirono.util.EndOfBufferException endOfBuffer) {
                    this.current = '\ufffe';
                } catch(prirono.util.DataException readError) {
                    if(this.previous == '\r' && this.current != '\n' || this.previous == '\n') {
                        if(this.source != null) this.source = this.source.nextLine();
                        this.column = 1;
                    } else {
                        ++this.column;
                    }
                    // Attaches this reader to the error, so its describe text reports where
                    // reading failed.
                    readError.withDetail(this);
                    throw readError;
                }
            }

            return this.previous;
        }
    }

    @Override
    public final String describe() {
        // The column is negative only before the first advance has counted a character.
        if(this.column < 0) {
            return "at start of " + this.source.getName();
        } else {
            StringBuilderLite sb = new StringBuilderLite();
            if(this.current != 0) {
                if(this.previous == '\ufffe') {
                    sb.append("<EOF>");
                } else {
                    char[] charTable = DebugFormatter.CHAR_TABLE;
                    sb.append(DebugFormatter.quoteString('\'', String.valueOf(this.previous)));
                }

                sb.append(" at ");
            }

            sb.append(this.source.getName());
            sb.appendChar(':');
            sb.appendInt(this.column);
            return sb.toString();
        }
    }
}
