/*
 * Turns a cache key into a hex string of its SHA-256 digest. Results are kept in an LRU cache, and
 * MessageDigest holders are borrowed from a pool of 10 so concurrent callers never share a digest.
 * The cache is read and written under its own monitor while the digest is computed outside it, so
 * two threads may compute the same key at once and both store an equal string.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

public final class SafeKeyGenerator {
    public final LruCache2<CacheKey, String> safeKeyCache = new LruCache2<>(1000L);
    public final FactoryPools.FactoryPool digestPool = (FactoryPools.FactoryPool) FactoryPools.createPool(10, new MessageDigestFactory());

    public final String getSafeKey(CacheKey cacheKey) {
        String string;
        synchronized (this.safeKeyCache) {
            string = this.safeKeyCache.get(cacheKey);
        }
        if (string == null) {
            Object object = this.digestPool.acquire();
            // A null from the pool throws NullPointerException here, before the try, so nothing is
            // released for it.
            Objects.requireNonNull(object, "Argument must not be null");
            MessageDigestHolder holder = (MessageDigestHolder) object;
            try {
                cacheKey.updateDigest(holder.messageDigest);
                // digest() also resets the MessageDigest, leaving the holder ready for its next
                // user.
                byte[] bytes = holder.messageDigest.digest();
                char[] buffer = Equality.HEX_BUFFER;
                // Hex-encode the digest into the shared buffer.
                synchronized (buffer) {
                    // Each byte becomes two characters at positions 2i and 2i+1, e.g. byte 0xAF
                    // uses digit indices 10 and 15.
                    for (int i = 0; i < bytes.length; i++) {
                        int value = bytes[i] & 0xff;
                        int pos = i * 2;
                        char[] hexDigits = Equality.HEX_DIGITS;
                        buffer[pos] = hexDigits[value >>> 4];
                        buffer[pos + 1] = hexDigits[value & 0xf];
                    }
                    // The String is built while the lock is still held, because other threads
                    // reuse the same buffer.
                    string = new String(buffer);
                }
            }
            finally {
                // The holder is returned even if hashing throws.
                this.digestPool.release(holder);
            }
        }
        synchronized (this.safeKeyCache) {
            // Also stores a value found in the cache, which puts the same key back again.
            this.safeKeyCache.put(cacheKey, string);
            return string;
        }
    }

    /**
     * Poolable wrapper around one MessageDigest, exposing a state checker to the pool.
     */
    public static final class MessageDigestHolder
    implements FactoryPools.Poolable {
        public final StateChecker.Default digestBuilder = new StateChecker.Default();
        public final MessageDigest messageDigest;

        public MessageDigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public final StateChecker getStateVerifier() {
            return this.digestBuilder;
        }
    }

}
