/*
 * Sets up shared schedulers once, during class initialization, by passing a Callable factory for
 * each to ErrorHandlers.callScheduler. Each factory returns the instance field of a nested holder
 * class. The JVM initializes a holder only when it is first touched, so each scheduler is built at
 * most once, on its factory's first call().
 */
package unnamed;

import java.util.concurrent.Callable;

public final class LazyHolders {
    /**
     * Each field holds whatever callScheduler returns for its factory. All are assigned during
     * class initialization, in the order of the static block.
     */
    public static final Scheduler primaryScheduler;
    public static final Scheduler secondaryScheduler;
    public static final Scheduler newThreadScheduler;

    static {
        // The SingleScheduler factory is also passed through callScheduler, though no field keeps
        // the result.
        ErrorHandlers.callScheduler(new SingleProviderFactory());
        primaryScheduler = ErrorHandlers.callScheduler(new PrimaryProviderFactory());
        secondaryScheduler = ErrorHandlers.callScheduler(new SecondaryProviderFactory());
        ImmediateScheduler immediate = ImmediateScheduler.INSTANCE;
        ImmediateScheduler immediateAgain = ImmediateScheduler.INSTANCE;
        newThreadScheduler = ErrorHandlers.callScheduler(new NewThreadProviderFactory());
    }

    public static final class SingleProviderFactory implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.instance;
        }
    }

    public static final class PrimaryProviderFactory implements Callable {
        @Override
        public final Object call() throws Exception {
            return PrimaryHolder.instance;
        }
    }

    public static final class PrimaryHolder {
        public static final PrimaryScheduler instance = new PrimaryScheduler();
    }

    public static final class SecondaryProviderFactory implements Callable {
        @Override
        public final Object call() throws Exception {
            return SecondaryHolder.instance;
        }
    }

    public static final class SecondaryHolder {
        public static final SecondaryScheduler instance = new SecondaryScheduler();
    }

    public static final class NewThreadProviderFactory implements Callable {
        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler instance = new NewThreadScheduler();
    }

    public static final class SingleHolder {
        public static final SingleScheduler instance = new SingleScheduler();
    }


}
