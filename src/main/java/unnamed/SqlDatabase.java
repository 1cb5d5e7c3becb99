package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * A database connection abstraction that is also Closeable.
 */
public interface SqlDatabase extends Closeable {
    void beginTransaction();

    Cursor query(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    void execSql(String sql, Object[] bindArgs) throws SQLException;

    void endTransaction();

    Cursor rawQuery(String sql);

    void setTransactionSuccessful();

    void endReadTransaction();

    Cursor queryWithoutSignal(SqlQuery sqlQuery);

    boolean isOpen();

    List<Pair<String, String>> getAttachedDatabases();

    void execPragma(String sql) throws SQLException;

    String getPath();

    boolean isDbLockedByCurrentThread();

    SqlStatement compileStatement(String sql);

    boolean isWriteAheadLoggingEnabled();
}
