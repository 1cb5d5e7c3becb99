/*
 * Holds one cache span made of a key, a start value kept in timestamp, a length, an optional
 * backing file and an offset value. Entries sort by key first and then by timestamp.
 */
package unnamed;

import java.io.File;

public class CacheEntry implements Comparable {
	public final String key;
	public final long timestamp;
	public final long length;
	public final boolean hasFile;
	public final File file;
	public final long offset;

	public CacheEntry(String key, long position, long length, long lastAccessTimestamp, File file) {
		this.key = key;
		this.timestamp = position;
		this.length = length;
		// Set once at construction: true exactly when a File was passed.
		this.hasFile = (file != null);
		this.file = file;
		this.offset = lastAccessTimestamp;
	}

	@Override
	public final int compareTo(Object o) {
		CacheEntry other = (CacheEntry) o;
		if (!this.key.equals(other.key)) {
			return this.key.compareTo(other.key);
		}
		long result = this.timestamp - other.timestamp;
		// Turns the long difference into -1, 0 or 1 rather than casting it to int, which could
		// drop high bits and flip its sign.
		return (result == 0) ? 0 : ((result < 0) ? -1 : 1);
	}

	@Override
	public final String toString() {
		return StringBuilderUtil.appendLongString(StringUtils2.newBuilder("[").append(this.timestamp).append(", "), this.length, "]");
	}

}
