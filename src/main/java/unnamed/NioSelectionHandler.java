package unnamed;

import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;

/**
 * Wraps a java.nio SelectionKey, attaches itself to the key and translates between this class's
 * operation flags and the SelectionKey constants. The mapping is 1 accept to OP_ACCEPT (16), 2
 * connect to OP_CONNECT (8), 4 read to OP_READ (1) and 8 write to OP_WRITE (4). setInterest
 * converts in one direction and getReadyOps in the other.
 */
public final class NioSelectionHandler extends SelectionHandler
{
    public final SelectionKey key;

    public NioSelectionHandler(RetryableAction action, WrappedSelector wrappedSelector, SelectionKey selectionKey)
    {
        super(action, wrappedSelector);
        this.key = selectionKey;
        // Replaces any earlier attachment, so the selector loop can get this handler back from the
        // key's attachment().
        selectionKey.attach(this);
    }

    public final void setInterest(int selOps)
    {
        try
        {
            // For example, selOps 12 (read plus write) becomes 1 | 4 = 5.
            int swpedOps = 0;
            if ((selOps & 1) != 0)
            {
                swpedOps |= 16;
            }
            if ((selOps & 4) != 0)
            {
                swpedOps |= 1;
            }
            if ((selOps & 8) != 0)
            {
                swpedOps |= 4;
            }
            if ((selOps & 2) != 0)
            {
                swpedOps |= 8;
            }
            // When the key has been cancelled, the exception is swallowed and the interest change
            // is silently dropped; a NullPointerException is logged at level 15 instead of being
            // thrown.
            key.interestOps(swpedOps);
        }
        catch (NullPointerException e)
        {
            Logger6.log("Caught NullPointerException!!! " + e, 15, "NIOSelKey");
        }
        catch (CancelledKeyException e)
        {
        }
    }

    @Override
    public final void cancel()
    {
        key.cancel();
    }

    /**
     * @return The key's ready operations as this class's flags: 1 accept, 2 connect, 4 read, 8 write;
     * 0 if the key was cancelled.
     */
    @Override
    public final int getReadyOps()
    {
        int ops = 0;
        try
        {
            // readyOps throws CancelledKeyException once the key is cancelled, which the catch
            // turns into 0; ready ops 5 (read plus write) come back as 4 | 8 = 12.
            ops = key.readyOps();
            int swpedOps = 0;
            if ((ops & 16) != 0)
            {
                swpedOps |= 1;
            }
            if ((ops & 1) != 0)
            {
                swpedOps |= 4;
            }
            if ((ops & 4) != 0)
            {
                swpedOps |= 8;
            }
            if ((ops & 8) != 0)
            {
                swpedOps |= 2;
            }
            return swpedOps;
        }
        catch (CancelledKeyException e)
        {
            return 0;
        }
    }
}
