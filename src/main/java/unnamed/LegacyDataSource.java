package unnamed;

/**
 * Adds no members to BaseDataSource and is marked deprecated.
 */
@Deprecated
public final class LegacyDataSource extends BaseDataSource {
}
