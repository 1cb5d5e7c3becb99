/*
 * Keeps a list of cells and a last collect time; stopping only writes a log line.
 */
package unnamed;

import java.util.LinkedList;

public final class CellCollector implements DataCollector {
    public long lastCollectTime;
    public LinkedList cells = new LinkedList();

    @Override
    public final void stop() {
        Logger2.log("CellCollector", "Stop");
    }
}
