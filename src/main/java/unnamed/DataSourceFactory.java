/*
 * Opens a ContentRecord for a DataSpec, possibly throwing I/O or open exceptions.
 */
package unnamed;

import java.io.IOException;

public interface DataSourceFactory {

  ContentRecord open(DataSpec dataSpec) throws IOException, OpenException, OpenFailureException;

  interface DataSpec {}
}
