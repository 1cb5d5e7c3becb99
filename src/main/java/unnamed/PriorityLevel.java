package unnamed;

/**
 * Each level carries a scale factor. NORMAL is 1.0, LOW halves it and HIGH adds half.
 */
public enum PriorityLevel
{
    LOW(0.5F), 
    NORMAL(1.0F), 
    HIGH(1.5F);

    private final float multiplier;

    public float getMultiplier()
    {
        return multiplier;
    }

    PriorityLevel(final float multiplier)
    {
        this.multiplier = multiplier;
    }
}
