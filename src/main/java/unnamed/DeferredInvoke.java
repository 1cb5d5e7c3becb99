/*
 * A Runnable that, when run, passes a stored event index and time to the session the holder
 * carries.
 */
package unnamed;

public final class DeferredInvoke implements Runnable {
    public final StreamSession.Holder holder;
    public final int index;
    public final long time;

    public DeferredInvoke(StreamSession.Holder holder, int index, long time) {
        this.holder = holder;
        this.index = index;
        this.time = time;
    }

    @Override
    public final void run() {
        // The session is read at run time, not at construction, so the call goes to whatever
        // session the holder holds then.
        StreamSession session = holder.session;
        // the value itself is not used
        int sdkInt = Platform.sdkInt;
        session.handleEvent(index, time);
    }
}
