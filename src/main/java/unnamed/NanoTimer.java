/*
 * Time source based on System.nanoTime that reports the milliseconds elapsed since construction,
 * records the last measurement for diagnostics, and formats thread stack traces.
 */
package unnamed;

public final class NanoTimer extends ErrorReporter {
    public long startNanos;
    public long lastElapsedNanos;

    public NanoTimer() {

        long now_nanos = System.nanoTime();
        // Readings below this threshold use 0 as the start, so getTime then measures from the
        // clock's own origin rather than from construction.
        if (now_nanos < 1152921504606846976L)
            {startNanos = 0; return;}
        {startNanos = now_nanos; return;}
    }

    @Override
    public final long getTime() {

        // Stored so that getTimeSource can report the last measured value.
        lastElapsedNanos = System.nanoTime() - startNanos;
        // Integer division truncates: 2,500,000 ns elapsed gives 2 ms.
        return lastElapsedNanos / 1000000L;
    }

    @Override
    public final String getTimeSource() {
        return "System.nanoTime(last=" + lastElapsedNanos
                + ",now=" + (System.nanoTime() - startNanos) + ")";
    }

    @Override
    public final String dumpThread(Thread thr) {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] ste = thr.getStackTrace();
        sb.append("Stacktrace for thread: ").append(thr.getName());
        sb.append('(').append(thr.getId()).append(") ");
        sb.append("in state ").append(thr.getState());
        sb.append(" with (Java) priority ").append(thr.getPriority());
        sb.append('\n');
        // Presized at 64 characters per frame; each frame becomes a tab, "at ", the frame and a
        // newline.
        StringBuffer indentedBuf = new StringBuffer(64 * ste.length);
        for (int i = 0; i < ste.length; i++) {
            indentedBuf.append("\tat ");
            indentedBuf.append(ste[i]);
            indentedBuf.append('\n');
        }
        sb.append(indentedBuf.toString());
        return sb.toString();
    }

    @Override
    public final String getExtra() {
        return null;
    }

}
