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

    /**
     * Called by the watchdog for each round a component stays busy; stuck means no task started
     * in that round. The report gets louder once the rounds, weighed by this level, reach 3.
     */
    public void onStall(final Object component, final String stack, final int rounds, final boolean stuck)
    {
        Logger6.log(component + (stuck ? " is stuck in one task" : " keeps busy") + " for " + rounds + " watchdog rounds" + (stack == null ? "" : "\n" + stack), rounds * multiplier >= 3 ? 5 : 12, "watchdog");
    }

    PriorityLevel(final float multiplier)
    {
        this.multiplier = multiplier;
    }
}
