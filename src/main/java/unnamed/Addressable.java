package unnamed;

/**
 * A value that writes its own text form onto a TextAppender; TextAppender.appendObject uses it in
 * place of toString.
 */
public interface Addressable {
    TextAppender appendTo(TextAppender appender);
}
