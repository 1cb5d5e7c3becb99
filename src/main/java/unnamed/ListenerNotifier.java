/*
 * One Runnable class with two jobs, chosen by the kind set in the constructor. Kind 0 walks a
 * listener set and runs an invocation on each holder not yet released, recording an event flag.
 * Kind 1 unpacks a pair and forwards it with an int to a media listener object. The fields are
 * typed as Object, so run casts them according to kind.
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int arg;

    /**
     * Kind 0: an eventFlag of -1 means the holders get no flag recorded.
     */
    public ListenerNotifier(CopyOnWriteArraySet listeners, int eventFlag, ListenerDispatcher.ListenerInvocation invocation) {
        this.kind = 0;
        this.target = listeners;
        this.arg = eventFlag;
        this.payload = invocation;
    }

    /**
     * Kind 1: the pair's first element must be an Integer, because run casts it that way.
     */
    public ListenerNotifier(androidx.media3.exoplayer.m.a listener, Pair windowAndMediaPeriodId, int state) {
        this.kind = 1;
        this.target = listener;
        this.payload = windowAndMediaPeriodId;
        this.arg = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        int arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ListenerDispatcher.ListenerInvocation invocation = (ListenerDispatcher.ListenerInvocation) payload;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed
                // during the loop do not change this pass and no ConcurrentModificationException
                // is thrown.
                for (ListenerDispatcher.ListenerHolder holder : (CopyOnWriteArraySet<ListenerDispatcher.ListenerHolder>) target) {
                    // Released holders are skipped entirely: no flag, no notified mark, no call.
                    if (!holder.released) {
                        // -1 means no event flag to record
                        if (arg != -1) {
                            holder.flags.add(arg);
                        }
                        // The holder is marked notified before its listener is called.
                        holder.notified = true;
                        invocation.invoke(holder.listener);
                    }
                }
                return;
            }
            // Any kind other than 0 lands here and is treated as the pair-forwarding case.
            default: {
                androidx.media3.exoplayer.m.a listener = (androidx.media3.exoplayer.m.a) target;
                Pair pair = (Pair) payload;
                // The pair is unpacked in order, first then second, and arg is passed as the third
                // argument.
                listener.this$0.h.I((Integer) pair.first, (androidx.media3.exoplayer.source.i.b) pair.second, arg);
                return;
            }
        }
    }
}
