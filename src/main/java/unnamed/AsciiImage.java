/*
 * Renders an image held as one byte per pixel as text. Subclasses supply each row of width bytes,
 * and toString walks rows top to bottom, turning every byte into one of four characters and ending
 * each row with a newline.
 */
package unnamed;

public abstract class AsciiImage {
    private final int width;
    private final int height;

    public AsciiImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getPixels();

    public abstract byte[] fillRow(int y, byte[] buffer);

    @Override
    public final String toString() {
        byte[] pixels = new byte[width];
        StringBuilder sb = new StringBuilder((width + 1) * height);
        for (int y = 0; y < height; y++) {
            // The returned array replaces the buffer, so fillRow may refill the one passed or
            // return another; it must hold at least width bytes.
            pixels = fillRow(y, pixels);
            for (int x = 0; x < width; x++) {
                // Bytes are read unsigned and split into four bands of 64. For example, 0x90 (144)
                // lies in 0x80 to 0xBF and prints '.', while 0x30 prints '#'.
                char c = (pixels[x] & 0xff) < 0x40 ? '#' : (pixels[x] & 0xff) < 0x80 ? '+' :
                    (pixels[x] & 0xff) < 0xc0 ? '.' : ' ';
                sb.append(c);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }
}
