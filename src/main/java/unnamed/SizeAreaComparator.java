/*
 * Orders camera sizes by pixel area, largest first. Equal areas compare as 0, so a stable sort
 * such as Collections.sort keeps their listed order.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object one, Object two) {
        Camera.Size size = (Camera.Size)one;
        Camera.Size otherSize = (Camera.Size)two;
        int area = size.height * size.width;
        int otherArea = otherSize.height * otherSize.width;
        // Larger areas sort first
        return otherArea < area ? -1 : otherArea > area ? 1 : 0;
    }
}
