package unnamed;

/**
 * How a product row is coloured: the plain style, or the Originals or Paramount section style.
 */
public enum TextStyle {
    TEXT,
    ORIGINALS,
    PARAMOUNT
}
