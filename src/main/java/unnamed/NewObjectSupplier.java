/*
 * Hands out a new ProvidedInstance on each get call, through one shared supplier created when
 * SingletonHolder is first used.
 */
package unnamed;

public final class NewObjectSupplier implements ValueSource {
    public static final class SingletonHolder {
        public static final NewObjectSupplier INSTANCE = new NewObjectSupplier();
    }
    
    @Override
    public final Object get() {
        return new ProvidedInstance();
    }
    
    
}
