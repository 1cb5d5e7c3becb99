/*
 * The two color spaces a value of this type can name.
 */
package unnamed;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3
}
