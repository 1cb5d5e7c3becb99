/*
 * Finds the smallest (minPath) and largest (maxPath) position reachable through a graph of
 * DependencyNodes, recursing from a start node and offset. Each step to a dependent adds that
 * dependent's margin. Crossing a WidgetRun between its ends subtracts or adds the run's dimension.
 * A HelperRun node ends the walk at the offset it was given.
 */
package unnamed;

import java.util.ArrayList;

public final class PathExtremesCalc {
    public WidgetRun anchor = null;
    public ArrayList<WidgetRun> nodes;

    public PathExtremesCalc(WidgetRun anchor) {
        this.nodes = new ArrayList<>();
        this.anchor = anchor;
    }

    public final long minPath(DependencyNode sink, long startDim) {
        // Walks the dependency graph recursively and returns the smallest position reached.
        WidgetRun wrun = sink.run;
        if (wrun instanceof HelperRun) return startDim;
        int size = sink.dependents.size();
        long value = startDim;
        for (int i = 0; i < size; i++) {
            Dependency dependent = (Dependency) sink.dependents.get(i);
            if (dependent instanceof DependencyNode) {
                DependencyNode df2 = (DependencyNode) dependent;
                if (df2.run != wrun) {
                    // Dependents in the same run are skipped, as in maxPath. There is no visited
                    // set, so the recursion ends only if the graph has no cycle across runs.
                    value = Math.min(value, minPath(df2, df2.margin + startDim));
                }
            }
        }
        if (sink == wrun.end) {
            long wrunDim = wrun.getDimensionValue();
            value = Math.min(value, minPath(wrun.start, startDim - wrunDim));
            // Example: startDim 100, dimension 40 and start margin 8 give 100 − 40 − 8 = 52 as a
            // candidate minimum.
            value = Math.min(value, startDim - wrunDim - wrun.start.margin);
        }
        return value;
    }
    public final long maxPath(DependencyNode df, long startDim) {
        // Walks the dependency graph recursively and returns the largest position reached.
        WidgetRun wrun = df.run;
        if (wrun instanceof HelperRun) return startDim;
        int size = df.dependents.size();
        long value = startDim;
        for (int i = 0; i < size; i++) {
            Dependency dependent = (Dependency) df.dependents.get(i);
            if (dependent instanceof DependencyNode) {
                DependencyNode df2 = (DependencyNode) dependent;
                if (df2.run != wrun) {
                    value = Math.max(value, maxPath(df2, df2.margin + startDim));
                }
            }
        }
        if (df == wrun.start) {
            long wrunDim = wrun.getDimensionValue();
            value = Math.max(value, maxPath(wrun.end, startDim + wrunDim));
            // Example: startDim 10, dimension 40 and end margin 8 give 10 + 40 − 8 = 42 as a
            // candidate maximum.
            value = Math.max(value, startDim + wrunDim - wrun.end.margin);
        }
        return value;
    }
}
