/*
 * Three modes: SOURCE, TRANSFORMED and NONE.
 */
package unnamed;

public enum SourceMode {
    SOURCE,
    TRANSFORMED,
    NONE,
}
