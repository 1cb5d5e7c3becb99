/*
 * Adapts a DatabaseOpenHelper delegate: name and write-ahead logging calls are passed on to the
 * delegate, while close goes through the stored connection. An IOException from that close is
 * rethrown unchecked through sneakyThrow, so callers see the original exception without a declared
 * throws clause.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class WrappedSupportDatabase implements DatabaseOpenHelper, StateProvider {

    /**
     * Receives getDatabaseName and setWriteAheadLoggingEnabled; if it is null, those calls throw
     * NullPointerException.
     */
    public DatabaseOpenHelper delegate;

    public ThrowingConnection connection;

    @Override
    public final SqlDatabase getWritableDatabase() {
        ThrowingConnection connection = this.connection;
        Objects.requireNonNull(connection);
        throw null;
    }

    @Override
    public final void close() {
        try {
            connection.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final DatabaseOpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ThrowingConnection implements SqlDatabase {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    /**
     * Query holder whose bind arguments and SQL text both start as null.
     */
    public static final class WrappedQuery implements SqlQuery {

        public ArrayList<Object> bindArgs = null;

        public String sql = null;

    }
}
