/*
 * Wraps another ListUpdateCallbacks and holds back one change, removal or move event, growing it
 * while later events of the same kind adjoin it. The held event is forwarded when a different or
 * non-adjoining event arrives, or when dispatchLastEvent is called. Inserts are never held: they
 * flush the pending event and pass straight through. Callers must call dispatchLastEvent after
 * their last event, or the final held event is never delivered.
 */
package unnamed;

import android.annotation.SuppressLint;

public final class BatchingUpdateCallback implements ListUpdateCallbacks {
    public final ListUpdateCallbacks callback;
    /**
     * Kind of the held event: 0 none, 1 removal, 2 move, 3 change. pendingPosition and
     * pendingCount hold its two arguments.
     */
    public int type = 0;
    public int pendingPosition = -1;
    public int pendingCount = -1;
    public Object pendingPayload = null;

    public BatchingUpdateCallback(ListUpdateCallbacks listUpdateCallbacks) {
        this.callback = listUpdateCallbacks;
    }

    @Override // unnamed.ListUpdateCallbacks
    public final void onInserted(int position, int count) {
        dispatchLastEvent();
        this.callback.onInserted(position, count);
    }

    @Override // unnamed.ListUpdateCallbacks
    public final void onChanged(int position, int count, @SuppressLint({"UnknownNullness"}) Object payload) {
        if (this.type == 3) {
            int start = this.pendingPosition;
            int size = this.pendingCount;
            // Merges when the new range overlaps or touches the held one and the payload is the
            // same object. Example: held 5,3 plus 8,2 gives position 5 and count max(8,10)-5 = 5.
            if (position <= start + size && position + count >= start && this.pendingPayload == payload) {
                this.pendingPosition = Math.min(position, start);
                this.pendingCount = Math.max(size + start, position + count) - this.pendingPosition;
                return;
            }
        }
        dispatchLastEvent();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.pendingPayload = payload;
        this.type = 3;
    }

    public final void dispatchLastEvent() {
        int currentType = this.type;
        if (currentType == 0) {
            return;
        }
        if (currentType == 1) {
            this.callback.onRemoved(this.pendingPosition, this.pendingCount);
        } else if (currentType == 2) {
            this.callback.onMoved(this.pendingPosition, this.pendingCount);
        } else if (currentType == 3) {
            this.callback.onChanged(this.pendingPosition, this.pendingCount, this.pendingPayload);
        }
        // Clearing the payload stops this wrapper from keeping the forwarded object alive.
        this.pendingPayload = null;
        this.type = 0;
    }

    @Override // unnamed.ListUpdateCallbacks
    public final void onRemoved(int position, int count) {
        int start;
        if (this.type == 1 && (start = this.pendingPosition) >= position) {
            int size = this.pendingCount;
            // Merges a removal whose range reaches the held start, as when rows just before it are
            // removed. Example: held 10,2 then 8,2 gives position 8 and count 4.
            if (start <= position + count) {
                this.pendingCount = size + count;
                this.pendingPosition = Math.min(position, start);
                return;
            }
        }
        dispatchLastEvent();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.type = 1;
    }

    @Override // unnamed.ListUpdateCallbacks
    public final void onMoved(int position, int count) {
        int start;
        // For a move, pendingCount holds the target, so a move that starts where the held one
        // ended only replaces the target: 2→5 then 5→7 is sent once as 2→7.
        if (this.type == 2 && (start = this.pendingCount) == position) {
            this.pendingCount = count;
            return;
        }
        dispatchLastEvent();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.type = 2;
    }
}
