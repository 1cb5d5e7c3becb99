/*
 * Adapts an Android SQLiteStatement to WritableStatement, handing it to the SqliteProgramWrapper
 * base and keeping it to run inserts and update/delete statements.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements WritableStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    @Override
    public final long insert() {
        return statement.executeInsert();
    }

    @Override
    public final int updateOrDelete() {
        return statement.executeUpdateDelete();
    }

}
