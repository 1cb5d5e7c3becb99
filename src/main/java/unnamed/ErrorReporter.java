/*
 * Supplies a reporter that writes a throwable's stack trace into a TextAppender, a handler spec
 * built from an XML node, and a socket-based monitor.
 */
package unnamed;

import java.io.PrintWriter;

public class ErrorReporter extends ThreadDumpReporter {

	@Override
	public final void reportError(TextAppender appender, Throwable t) {
		PrintWriter writer = new PrintWriter(new AppenderWriter(appender), false);
		t.printStackTrace(writer);
		// Autoflush is off, so without this flush the buffered trace may never reach the appender.
		writer.flush();
	}

	@Override
	public final HandlerSpec createHandler(XmlNode node) {
		return new HandlerSpec(new UdpBufferConfig(node), 1);
	}

	@Override
	public final ServiceMonitor getMonitor() {
		MonitorLog writer = new MonitorLog();
		return new SocketMonitor(writer);
	}
}
