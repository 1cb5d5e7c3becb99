/*
 * Immutable bundle of the settings a database is opened with: open-helper factory, context, name,
 * callbacks, executors and migration rules. The constructor stores what it is given and sets the
 * ephemeral flag to false and the type-converter and auto-migration lists to empty.
 * isMigrationRequired combines the two migration flags with the direction of a version change.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds the values a database instance is created with.
 */
public final class DatabaseConfiguration {
    public final OpenHelper.OpenHelperFactory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;

    /**
     * Stored as the same list reference that was passed in.
     */
    public final List<DatabaseConnection.Migration> migrationContainer;
    public final boolean multiInstanceInvalidation;
    public final DatabaseConnection.Callback mCallback;
    public final DatabaseConnection.QueryCallback mQueryCallback;
    public final Executor mQueryExecutor;
    public final Executor mTransactionExecutor;
    public final boolean mEphemeral;
    public final boolean mRequireMigration;
    public final boolean mAllowDestructiveMigrationOnDowngrade;

    public final List<Object> mTypeConverters;

    public final List<AutoMigrationSpec> mAutoMigrationSpecs;

    /**
     * Creates a database configuration with the given values.
     */
    @SuppressLint("LambdaLast")
    public DatabaseConfiguration(Context context, String name,
            OpenHelper.OpenHelperFactory sqliteOpenHelperFactory,
            DatabaseConnection.Callback callback,
            List<DatabaseConnection.Migration> migrationContainer,
            boolean multiInstanceInvalidation,
            DatabaseConnection.QueryCallback queryCallback,
            Executor queryExecutor,
            Executor transactionExecutor,
            boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade) {
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.context = context;
        this.name = name;
        this.mCallback = callback;
        this.migrationContainer = migrationContainer;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        mQueryCallback = queryCallback;
        mQueryExecutor = queryExecutor;
        mTransactionExecutor = transactionExecutor;
        // Always false for configurations built by this constructor.
        mEphemeral = false;
        mRequireMigration = requireMigration;
        mAllowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        // Both lists are immutable empty lists, so nothing can be added to them later.
        mTypeConverters = Collections.emptyList();
        mAutoMigrationSpecs = Collections.emptyList();
    }

    /**
     * Returns whether a migration is required based on the provided versions.
     *
     * @param currentVersion current DB version
     * @param newVersion     new DB version
     * @return true if migration is required
     */
    public final boolean isMigrationRequired(int currentVersion, int newVersion) {
        // True only for a downgrade; equal versions do not count as one.
        final boolean canRecoverFromDowngrade = currentVersion > newVersion;
        // Returns false when migration is not required, or when the change is a downgrade and
        // destructive downgrade is allowed. For example, current 5 and new 3 with both flags true
        // gives false, while current 3 and new 5 with requireMigration true gives true.
        return (!(canRecoverFromDowngrade && mAllowDestructiveMigrationOnDowngrade))
                && mRequireMigration;
    }
}
