package unnamed;

/**
 * The base that LegacyDataSource extends.
 */
public abstract class BaseDataSource {
}
