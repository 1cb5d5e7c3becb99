/*
 * Identifies a decoded, sized and transformed resource for caching by combining the source key,
 * signature, dimensions, optional transformation, resource class and decode options. equals and
 * hashCode compare those same parts but leave out the array pool. updateDigest feeds the parts
 * into a MessageDigest, using a byte array borrowed from the pool and a shared cache of class-name
 * bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ResourceCacheKey implements CacheKey {
    /**
     * Shared by all keys, so each resource class name is converted to UTF-8 bytes once while it
     * stays cached.
     */
    public static final LruCache2<Class<?>, byte[]> classBytesCache = new LruCache2<Class<?>, byte[]>(50L);
    public final DataAccess arrayPool;
    public final int height;
    public final CacheKey signature;
    public final CacheKey sourceKey;
    public final ResourceTransformation<?> transformation;
    public final int width;
    public final DecodeOptions options;
    public final Class<?> resourceClass;

    public ResourceCacheKey(DataAccess arrayPool, CacheKey sourceKey, CacheKey signature, int width, int height, ResourceTransformation<?> appliedTransformation, Class<?> decodedResourceClass, DecodeOptions options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = appliedTransformation;
        this.resourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override // unnamed.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        // The buffer is borrowed from the pool and handed back by publish at the end. Its first
        // eight bytes get width then height as big-endian ints, so width 100 and height 200 give
        // 00 00 00 64 00 00 00 C8.
        byte[] data = (byte[]) arrayPool.getState();
        ByteBuffer.wrap(data).putInt(this.width).putInt(this.height).array();
        // Digest order is signature, source key, size buffer, transformation, options, class name;
        // changing this order changes every digest.
        this.signature.updateDigest(messageDigest);
        this.sourceKey.updateDigest(messageDigest);
        messageDigest.update(data);
        CacheKey appliedTransformationKey = this.transformation;
        // A null transformation contributes nothing to the digest, not even a placeholder byte.
        if (appliedTransformationKey != null) {
            appliedTransformationKey.updateDigest(messageDigest);
        }
        this.options.updateDigest(messageDigest);
        LruCache2<Class<?>, byte[]> lruCache = classBytesCache;
        byte[] resourceClassBytes = lruCache.get(this.resourceClass);
        if (resourceClassBytes == null) {
            resourceClassBytes = this.resourceClass.getName().getBytes(CacheKey.UTF_8);
            lruCache.put(this.resourceClass, resourceClassBytes);
        }
        messageDigest.update(resourceClassBytes);
        arrayPool.publish(data);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (!(o instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey that = (ResourceCacheKey)o;
        // Transformations are compared null-safely; every other part must be non-null or this
        // throws.
        return this.height == that.height && this.width == that.width && Equality.bothNullOrEqual(this.transformation, that.transformation) && this.resourceClass.equals(that.resourceClass) && this.sourceKey.equals(that.sourceKey) && this.signature.equals(that.signature) && this.options.equals(that.options);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i;
        int result = (this.sourceKey.hashCode() * 31) + this.signature.hashCode();
        int result2 = this.width;
        int result3 = ((result * 31) + result2) * 31 + this.height;
        ResourceTransformation<?> appliedTransformation = this.transformation;
        // A null transformation skips this fold step entirely, so its hash differs from folding in
        // a hash of 0.
        if (appliedTransformation != null) {
            i = (result3 * 31) + appliedTransformation.hashCode();
        } else {
            i = result3;
        }
        return (((i * 31) + this.resourceClass.hashCode()) * 31) + this.options.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = CommonUtils.newBuilder("ResourceCacheKey{sourceKey=");
        builder.append(this.sourceKey);
        builder.append(", signature=");
        builder.append(this.signature);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", decodedResourceClass=");
        builder.append(this.resourceClass);
        builder.append(", transformation='");
        builder.append(this.transformation);
        builder.append('\'');
        builder.append(", options=");
        builder.append(this.options);
        builder.append('}');
        return builder.toString();
    }
}
