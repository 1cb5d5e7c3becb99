/*
 * Works out the display orientation and preview size for a given screen, then applies them to an
 * android.hardware.Camera. initialize has to run first. It turns the display rotation, plus the
 * camera's rotation and facing, into displayOrientation, and picks the preview size through
 * findBestPreviewSize. setDesiredParameters then pushes that size, the orientation and an optional
 * auto focus mode to the camera, and copies back the size the camera reports. setTorch is
 * independent of the rest; it switches the flash mode and adjusts exposure compensation.
 * findFirstSupported is the shared helper that picks a mode name the camera supports.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CameraConfiguration {
    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;
    public Point bestPreviewSize;
    /**
     * bestPreviewSize with its axes swapped when needed so it has the same portrait or landscape
     * shape as the screen; it may be the very same Point object as bestPreviewSize.
     */
    public Point previewSizeOnScreen;
    /**
     * Clockwise degrees in the range 0 to 359, handed to Camera.setDisplayOrientation.
     */
    public int displayOrientation;

    public CameraConfiguration(Context context) {
        this.context = context;
    }

    /**
     * Returns the first preferred value, in argument order, that supportedValues contains, or null
     * when supportedValues is null or nothing matches; for supported [off, torch] and preferred
     * torch, on, the result is torch.
     */
    public static String findFirstSupported(Collection supportedValues, String... preferredValues) {
        Arrays.toString(preferredValues);
        Objects.toString(supportedValues);

        if (supportedValues != null) {
            for (String value : preferredValues) {
                if (supportedValues.contains(value)) {
                    return value;
                }
            }
        }

        return null;
    }

    /**
     * Picks a supported size whose pixel count lies in the accepted range, returning at once on an
     * exact match with the screen and otherwise keeping the closest aspect ratio; the result keeps
     * the camera's own width and height order, and the camera's current preview size is the
     * fallback.
     */
    public final Point findBestPreviewSize(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (supportedPreviewSizes == null) {
            Camera.Size previewSize = parameters.getPreviewSize();
            return new Point(previewSize.width, previewSize.height);
        }

        ArrayList<Camera.Size> sizes = new ArrayList<Camera.Size>(supportedPreviewSizes);
        // Largest area first; since the distortion test below is a strict less-than, a tie keeps
        // the larger size seen earlier.
        Collections.sort(sizes, new SizeAreaComparator());
        if (Log.isLoggable("CameraConfiguration", 4)) {
            for (Camera.Size size : sizes) {
                int width = size.width;
            }
        }

        Point bestSize = null;
        // For a 720x1280 screen this is 0.5625.
        float screenAspectRatio = (float) screenResolution.x / screenResolution.y;
        float smallestDistortion = Float.POSITIVE_INFINITY;
        for (Camera.Size size : sizes) {
            int width = size.width;
            int height = size.height;
            int pixels = width * height;
            // Only sizes within the accepted pixel range are candidates
            if (pixels >= 150400 && pixels <= 921600) {
                // Sizes are turned to portrait (smaller side first) before comparing, so a camera
                // listing 1280x720 matches a 720x1280 screen.
                boolean landscape = width > height;
                int flippedWidth = landscape ? height : width;
                int flippedHeight = landscape ? width : height;
                if (flippedWidth == screenResolution.x && flippedHeight == screenResolution.y) {
                    // The returned point keeps the camera's order, 1280x720 in that example.
                    Point exactSize = new Point(width, height);
                    exactSize.toString();
                    return exactSize;
                }

                // An 800x600 size becomes 600x800, ratio 0.75, giving a distortion of 0.1875
                // against 0.5625.
                float distortion = Math.abs((float) flippedWidth / flippedHeight - screenAspectRatio);
                if (distortion < smallestDistortion) {
                    bestSize = new Point(width, height);
                    smallestDistortion = distortion;
                }
            }
        }

        // Reached when no size falls inside the pixel range.
        if (bestSize == null) {
            Camera.Size previewSize = parameters.getPreviewSize();
            bestSize = new Point(previewSize.width, previewSize.height);
            bestSize.toString();
        }

        bestSize.toString();
        return bestSize;
    }

    /**
     * camera.timestamps is used as the Camera, camera.count as its rotation in degrees and
     * camera.values as its CameraFacing; width and height become screenResolution.
     */
    public final void initialize(TimestampedRingBuffer camera, int width, int height) {
        Camera.Parameters parameters = ((Camera)camera.timestamps).getParameters();
        int rotation = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getRotation();
        int displayRotation;
        // Display rotation codes 0 to 3 map to 0, 90, 180 and 270 degrees.
        switch(rotation) {
            case 0:
                displayRotation = 0;
                break;
            case 1:
                displayRotation = 90;
                break;
            case 2:
                displayRotation = 180;
                break;
            case 3:
                displayRotation = 270;
                break;
            default:
                // Any other multiple of 90 is reduced into 0 to 359 (for example -90 gives 270),
                // and anything else is rejected.
                if (rotation % 90 != 0) {
                    throw new IllegalArgumentException(MediaPlaybackHelper.concatWithInt("Bad rotation: ", rotation));
                }

                rotation += 360;
                displayRotation = rotation % 360;
        }

        int cameraRotation = camera.count;
        Object facing = camera.values;
        // A front camera's rotation is mirrored, so 270 becomes 90.
        if ((CameraFacing)facing == CameraFacing.FRONT) {
            cameraRotation = (360 - cameraRotation) % 360;
        }

        // Adding 360 keeps the difference non-negative; a back camera at 90 on a display turned 90
        // gives (450 - 90) % 360 = 0.
        cameraRotation += 360;
        this.displayOrientation = (cameraRotation - displayRotation) % 360;
        if ((CameraFacing)facing == CameraFacing.FRONT) {
            int jpegRotation = (360 - this.displayOrientation) % 360;
        }

        this.screenResolution = new Point(width, height);
        Objects.toString(this.screenResolution);
        this.cameraResolution = this.findBestPreviewSize(parameters, this.screenResolution);
        Objects.toString(this.cameraResolution);
        this.bestPreviewSize = this.findBestPreviewSize(parameters, this.screenResolution);
        Objects.toString(this.bestPreviewSize);

        // A 720x1280 portrait screen with a 1280x720 preview yields previewSizeOnScreen 720x1280.
        boolean screenPortrait = this.screenResolution.x < this.screenResolution.y;
        boolean previewPortrait = this.bestPreviewSize.x < this.bestPreviewSize.y;
        if (screenPortrait == previewPortrait) {
            this.previewSizeOnScreen = this.bestPreviewSize;
        } else {
            this.previewSizeOnScreen = new Point(this.bestPreviewSize.y, this.bestPreviewSize.x);
        }

        Objects.toString(this.previewSizeOnScreen);
    }

    /**
     * Needs initialize first, because it reads bestPreviewSize and displayOrientation; it does
     * nothing when the camera returns no parameters.
     */
    public final void setDesiredParameters(TimestampedRingBuffer camera, boolean skipFocusMode) {
        Camera theCamera = (Camera)camera.timestamps;
        Camera.Parameters parameters = theCamera.getParameters();
        if (parameters == null) {
            return;
        }

        parameters.flatten();
        String focusMode = null;
        // Auto focus is set only when not skipped and when the camera lists it; otherwise the
        // focus mode is left unchanged.
        if (!skipFocusMode) {
            focusMode = findFirstSupported(parameters.getSupportedFocusModes(), "auto");
        }

        if (focusMode != null) {
            parameters.setFocusMode(focusMode);
        }

        Point previewSize = this.bestPreviewSize;
        parameters.setPreviewSize(previewSize.x, previewSize.y);
        theCamera.setParameters(parameters);
        theCamera.setDisplayOrientation(this.displayOrientation);
        // The preview size is read back after setParameters, and any difference is written into
        // bestPreviewSize in place, which also changes previewSizeOnScreen when both refer to the
        // same Point.
        Camera.Size actualSize = theCamera.getParameters().getPreviewSize();
        if (actualSize != null) {
            Point bestSize = this.bestPreviewSize;
            if (bestSize.x != actualSize.width || bestSize.y != actualSize.height) {
                int actualHeight = actualSize.height;
                bestSize.x = actualSize.width;
                bestSize.y = actualHeight;
            }
        }
    }

    /**
     * On chooses torch over on and off chooses off; when none is supported the flash mode is left
     * unchanged, while the exposure step below still runs.
     */
    public final void setTorch(Camera camera, boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        String flashMode;
        if (on) {
            flashMode = findFirstSupported(supportedFlashModes, "torch", "on");
        } else {
            flashMode = findFirstSupported(supportedFlashModes, "off");
        }

        if (flashMode != null) {
            String currentFlashMode = parameters.getFlashMode();
            if (!flashMode.equals(currentFlashMode)) {
                parameters.setFlashMode(flashMode);
            }
        }

        int minExposure = parameters.getMinExposureCompensation();
        int maxExposure = parameters.getMaxExposureCompensation();
        float exposureStep = parameters.getExposureCompensationStep();
        // Min and max both 0, or a step of 0 or less, means no exposure compensation is offered,
        // so it is left alone.
        if (minExposure != 0 || maxExposure != 0) {
            if (exposureStep > 0.0F) {
                float targetCompensation;
                if (on) {
                    targetCompensation = 0.0F;
                } else {
                    targetCompensation = 1.5F;
                }

                // With a step of 0.5, turning off targets 1.5 / 0.5 = 3 steps, which is then
                // clamped into the min to max range, for example to 2 when max is 2.
                int compensationSteps = Math.round(targetCompensation / exposureStep);
                int exposure = Math.max(Math.min(compensationSteps, maxExposure), minExposure);
                if (parameters.getExposureCompensation() != exposure) {
                    parameters.setExposureCompensation(exposure);
                }
            }
        }

        // Parameters are written back every time, even when nothing changed.
        camera.setParameters(parameters);
    }
}
