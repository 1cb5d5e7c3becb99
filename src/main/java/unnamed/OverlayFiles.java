package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The watermark overlays kept on disk: a PNG a psn in the overlay folder, and beside it, under the
 * same path with "_signature" appended, the SHA-256 digest of its pixels, so that a file changed on
 * disk is not shown. An overlay file's modification time is the time it expires (its max age after
 * it was saved).
 */
public final class OverlayFiles {

    private OverlayFiles() {
    }

    public static File getDirectory(Context context) {
        return new File(context.getFilesDir(), "overlays");
    }

    // Missing, or past its max age.
    public static boolean isStale(String path) {
        File file = new File(path);
        return !file.exists() || file.lastModified() <= System.currentTimeMillis();
    }

    // A null bitmap or a missing signature file never verifies.
    public static boolean verifySignature(Bitmap bitmap, String signaturePath) throws IOException {
        File signature = new File(signaturePath);
        if (bitmap == null || !signature.exists()) {
            return false;
        }
        return MessageDigest.isEqual(digest(bitmap), Files.readAllBytes(signature.toPath()));
    }

    /**
     * Writes the overlay as a PNG with its signature; it expires maxAge seconds from now.
     */
    public static void save(String path, Bitmap bitmap, int maxAge) throws IOException {
        File file = new File(path);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (OutputStream out = new FileOutputStream(path + "_signature")) {
            out.write(digest(bitmap));
        }
        file.setLastModified(System.currentTimeMillis() + maxAge * 1000L);
    }

    private static byte[] digest(Bitmap bitmap) {
        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        try {
            return MessageDigest.getInstance("SHA-256").digest(pixels.array());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
