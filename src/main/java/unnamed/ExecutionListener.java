package unnamed;

/**
 * What a ThreadDumpReporter hands out to follow executions (getExecutionListener); the base has none.
 */
public class ExecutionListener {
}
