package unnamed;

/**
 * Creates a {@link Filter3} for the given kind.
 */
public interface OperationFactory<R> {

  /**
   * Returns the Filter3 for the given DataSourceKind.
   */
  Filter3 create(DataSourceKind kind);

}
