/*
 * Stores and fetches files in a size-bounded DiskLruCache, turning each CacheKey into a string key
 * through SafeKeyGenerator. getDiskCache opens the cache lazily on first use. clear closes it,
 * deletes its directory and nulls the field, so the next access reopens it. put serialises writers
 * of the same key through a per-key lock from KeyLockManager, skips keys already present, and
 * commits the editor only when the writer reports success. I/O failures are caught in get, put and
 * clear, so get then returns null and the others return normally.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class DiskCacheWrapper implements DiskCache {

    public final long maxSize;
    public final SafeKeyGenerator safeKeyGenerator;
    /**
     * Shared by all put calls; its lock map and pool are read and changed only while holding this
     * object's monitor.
     */
    public final KeyLockManager keyLocks = new KeyLockManager();
    public final File directory;
    /**
     * Null until getDiskCache opens it, and null again after resetDiskCache; this class reaches it
     * only through synchronized methods.
     */
    public DiskLruCache diskLruCache;

    @Deprecated
    public DiskCacheWrapper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.safeKeyGenerator = new SafeKeyGenerator();
    }

    @Override
    public File get(CacheKey key) {
        String safeKey = safeKeyGenerator.getSafeKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            Objects.toString(key);
        }
        File result = null;
        try {
            DiskLruCache.Value value = getDiskCache().get(safeKey);
            if (value != null) {
                // Only the first file of a cached entry is returned; a miss leaves result null.
                result = value.files[0];
            }
        } catch (IOException e) {
            Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
        }
        return result;
    }

    @Override
    public void put(CacheKey key, DiskCache.Writer writer) {
        String safeKey = safeKeyGenerator.getSafeKey(key);
        KeyLockManager.KeyLock keyLock;
        synchronized (keyLocks) {
            // Finds or creates this key's lock inside the monitor, reusing a pooled lock when one
            // is queued, so every concurrent put of one key gets the same lock object.
            keyLock = (KeyLockManager.KeyLock) keyLocks.locks.get(safeKey);
            if (keyLock == null) {
                KeyLockManager.LockPool pool = keyLocks.lockPool;
                synchronized (pool.queue) {
                    keyLock = (KeyLockManager.KeyLock) pool.queue.poll();
                }
                if (keyLock == null) {
                    keyLock = new KeyLockManager.KeyLock();
                }
                keyLocks.locks.put(safeKey, keyLock);
            }
            // Counts the callers that have claimed this lock; the unlock call in the outer finally
            // balances it.
            keyLock.holdCount++;
        }
        // Taken outside the keyLocks monitor, so a slow write for one key does not block lock
        // lookup for other keys.
        keyLock.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                Objects.toString(key);
            }
            DiskLruCache.Editor editor = null;
            try {
                DiskLruCache diskCache = getDiskCache();
                // Checked while holding the key lock, so when two puts race for one key the second
                // sees the first's entry and returns without writing.
                DiskLruCache.Value current = diskCache.get(safeKey);
                if (current != null) {
                    // Already present in the cache.
                    return;
                }

                editor = diskCache.edit(safeKey);
                if (editor == null) {
                    // A null editor is treated as a concurrent edit of the same key and reported
                    // by throwing.
                    throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                }

                File file = editor.newFile();
                // The writer must be a DataRequest, or the cast throws ClassCastException; a false
                // result leaves the edit uncommitted.
                if (((DataRequest) writer).source.write(((DataRequest) writer).data, file, ((DataRequest) writer).config)) {
                    DiskLruCache.complete(editor.diskLruCache, editor, true);
                    // Marks the edit committed so the finally block does not abort it.
                    editor.committed = true;
                }
            } catch (IOException e) {
                Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
            } finally {
                // Any path that opened an editor but did not commit, such as a false write or an
                // IOException, aborts the edit to discard the partial entry.
                if (editor != null && !editor.committed) {
                    try {
                        editor.abort();
                    } catch (IOException e) {
                        // Do nothing.
                    }
                }
            }
        } finally {
            // Runs even on the early return for an existing entry.
            keyLocks.unlock(safeKey);
        }
    }

    public synchronized DiskLruCache getDiskCache() throws IOException {
        if (diskLruCache == null) {
            diskLruCache = DiskLruCache.open(directory, maxSize);
        }
        return diskLruCache;
    }

    @Override
    public synchronized void clear() {
        try {
            DiskLruCache diskCache = getDiskCache();
            diskCache.close();
            // The cache is closed before its directory is deleted, so no open entry still uses
            // those files.
            FileUtils.deleteDirectory(diskCache.directory);
        } catch (IOException e) {
            Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
        } finally {
            // The cache is reopened lazily on the next access.
            resetDiskCache();
        }
    }

    /**
     * Forces getDiskCache to open a fresh cache on its next call.
     */
    public synchronized void resetDiskCache() {
        diskLruCache = null;
    }
}
