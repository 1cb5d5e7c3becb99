/*
 * Overrides transform to reset the builder with w*h, 180 and 90, then line to (w*h, 0).
 */
package unnamed;

public final class CircleTransform extends DefaultLogSink {
    public float size = -1.0f;

    @Override
    public final void transform(PathBuilder c, float w, float h) {
        c.reset(w * h, 180.0f, 90.0f);
        c.lineTo((float) (((Math.sin(Math.toRadians(90.0f))) * h) * w), (float) (((Math.sin(Math.toRadians(0.0f))) * h) * w));
    }
}
