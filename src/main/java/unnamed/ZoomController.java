package unnamed;

/**
 * Takes the animated translation and the fixed offset that AnimationUpdateHandler hands it.
 */
public abstract class ZoomController {
    public abstract void updateTranslation(float translation, float offset);
}
