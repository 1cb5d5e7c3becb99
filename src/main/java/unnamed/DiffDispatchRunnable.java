/*
 * Computes a DiffUtil diff between the storage sections of two paged lists, then applies it on the
 * main thread. run builds the diff with StorageDiffCallback and posts a runnable through
 * ArchTaskExecutor. That runnable applies the result only if helper.maxScheduledGeneration still
 * equals this generation, so a later submission discards an earlier one. Applying requires the
 * helper to hold a snapshot and no current list. It installs snapshot as the current list, reports
 * padding and item changes to the helper's update callback, registers the load callback, reloads
 * around the last loaded position and finally calls onCurrentListChanged.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffDispatchRunnable implements Runnable
{
    public final ListDiffHelper helper;
    public final CacheConfig oldList;
    public final CacheConfig newList;
    /**
     * Submission counter captured at construction and compared against the helper when the posted
     * step runs.
     */
    public final int generation;
    public final CacheConfig snapshot;
    /**
     * Handed on as the commit callback; the constructor shown always sets it to null.
     */
    public final Runnable afterDiff;

    @Override
    public final void run() {
        final PagingConfig pages = this.oldList.pages;
        final PagingConfig pages2 = this.newList.pages;
        final DiffUtil.ItemCallback itemCallback = this.helper.differ.itemCallback;
        final int leadingNulls = pages.getLeadingCount();
        final int leadingNulls2 = pages2.getLeadingCount();
        // Storage count leaves out null padding at both ends: size 50 with 10 leading and 15
        // trailing gives 25 real items to diff.
        final int oldStorageCount = pages.size() - leadingNulls - pages.getTrailingCount();
        final int newStorageCount = pages2.size() - leadingNulls2 - pages2.getTrailingCount();
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StorageDiffCallback(pages, leadingNulls, pages2, itemCallback, oldStorageCount, newStorageCount));
        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                final DiffDispatchRunnable outer = DiffDispatchRunnable.this;
                final ListDiffHelper helper = outer.helper;
                // A mismatch means a later diff was scheduled, so this result is dropped without
                // touching helper state.
                if (helper.maxScheduledGeneration == outer.generation) {
                    final CacheConfig list = outer.snapshot;
                    final CacheConfig diffSnapshot = outer.newList;
                    final int lastLoad = outer.oldList.lastLoad;
                    final Runnable commitCallback = outer.afterDiff;
                    final CacheConfig previousSnapshot = helper.currentSnapshot;
                    if (previousSnapshot == null || helper.currentList != null) {
                        throw new IllegalStateException("must be in snapshot state to apply diff");
                    }
                    // From here the helper is back in list state, so a second apply without a new
                    // snapshot fails the check above.
                    helper.currentList = list;
                    helper.currentSnapshot = null;
                    final androidx.recyclerview.widget.b updateCallback = helper.updateCallback;
                    final PagingConfig oldPages = previousSnapshot.pages;
                    final PagingConfig newPages = list.pages;
                    final int oldTrailing = oldPages.getTrailingCount();
                    final int newTrailing = newPages.getTrailingCount();
                    final int oldLeading = oldPages.getLeadingCount();
                    final int newLeading = newPages.getLeadingCount();
                    // With no padding on either side, diff positions already equal list positions
                    // and the result is dispatched unchanged.
                    if (oldTrailing == 0 && newTrailing == 0 && oldLeading == 0 && newLeading == 0) {
                        diffResult.dispatchUpdatesTo(updateCallback);
                    } else {
                        // account for changed null padding before dispatching the item diff
                        if (oldTrailing > newTrailing) {
                            // Trailing padding shrank: c receives the start of the dropped tail
                            // and its length, e.g. old size 20 with trailing 5 becoming 2 gives
                            // c(17, 3).
                            final int count = oldTrailing - newTrailing;
                            updateCallback.c(oldPages.size() - count, count);
                        } else if (oldTrailing < newTrailing) {
                            // Growing trailing padding is reported at the old end, e.g. trailing 2
                            // becoming 5 on old size 20 gives b(20, 3).
                            updateCallback.b(oldPages.size(), newTrailing - oldTrailing);
                        }
                        // Leading padding is handled after trailing so the tail positions taken
                        // from the old size are not shifted by changes at the front.
                        if (oldLeading > newLeading) {
                            updateCallback.c(0, oldLeading - newLeading);
                        } else if (oldLeading < newLeading) {
                            updateCallback.b(0, newLeading - oldLeading);
                        }
                        // OffsetUpdateCallback is built with newLeading, the number of null slots
                        // now before the first stored item.
                        if (newLeading != 0) {
                            diffResult.dispatchUpdatesTo(new OffsetUpdateCallback(newLeading, updateCallback));
                        } else {
                            diffResult.dispatchUpdatesTo(updateCallback);
                        }
                    }
                    list.addWeakCallback(diffSnapshot, helper.loadCallback);
                    if (!helper.currentList.isEmpty()) {
                        final PagingConfig previousPages = previousSnapshot.pages;
                        final PagingConfig snapshotPages = diffSnapshot.pages;
                        final int previousLeading = previousPages.getLeadingCount();
                        // Converts the full-list position to a storage position, e.g. lastLoad 12
                        // with 4 leading nulls gives 8.
                        final int positionInOld = lastLoad - previousLeading;
                        final int previousStorageCount = previousPages.size() - previousLeading - previousPages.getTrailingCount();
                        int anchorIndex;
                        search: {
                            // look outward from the last loaded position for an item that survived the diff
                            if (positionInOld >= 0 && positionInOld < previousStorageCount) {
                                for (int i = 0; i < 30; i++) {
                                    // Over i = 0..29 the offsets run 0, 0, +1, -1, +2, -2 up to
                                    // +14, -14, so nearest neighbours are tried first; with
                                    // positionInOld 8, i=2 tries 9 and i=3 tries 7.
                                    final int position = i / 2 * (i % 2 == 1 ? -1 : 1) + positionInOld;
                                    if (position >= 0 && position < previousPages.storageCount) {
                                        try {
                                            // A value other than -1 from a is added to the
                                            // snapshot's leading null count to form the anchor.
                                            final int positionInNew = diffResult.a(position);
                                            if (positionInNew != -1) {
                                                anchorIndex = positionInNew + snapshotPages.leadingNullCount;
                                                break search;
                                            }
                                        } catch (IndexOutOfBoundsException e) {
                                            // An IndexOutOfBoundsException ends the search and
                                            // falls through to the clamped fallback.
                                            break;
                                        }
                                    }
                                }
                            }
                            // Fallback clamps lastLoad into the snapshot, e.g. lastLoad 40 with
                            // snapshot size 25 gives 24, and an empty snapshot gives 0.
                            anchorIndex = Math.max(0, Math.min(lastLoad, snapshotPages.size() - 1));
                        }
                        final CacheConfig current = helper.currentList;
                        // Clamped again against the installed list so the index never passes its
                        // end.
                        current.loadAround(Math.max(0, Math.min(current.size() - 1, anchorIndex)));
                    }
                    helper.onCurrentListChanged(previousSnapshot, helper.currentList, commitCallback);
                }
            }
        };
        // Only the diff computation runs on the calling thread; every helper mutation happens
        // inside the posted runnable.
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
    
    public DiffDispatchRunnable(final ListDiffHelper helper, final CacheConfig oldList, final CacheConfig newList, final int generation, final CacheConfig snapshot) {
        this.helper = helper;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.snapshot = snapshot;
        this.afterDiff = null;
    }
}
