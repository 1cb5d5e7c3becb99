/*
 * Contract for a session that exposes its StateHolder, takes reports stamped with the current
 * time, and can be stopped.
 */
package unnamed;

public interface Session2 {

    StateHolder getState();

    void report(long currentTime, Reports.Report rep, String rp);

    void stop();
}
