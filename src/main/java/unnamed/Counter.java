/*
 * Contract for a count that is read with getCount and restarted with reset.
 */
package unnamed;

public abstract interface Counter
{
    public void reset();
    public int getCount();
    
}
