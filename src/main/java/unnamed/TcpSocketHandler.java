/*
 * Adapts the channel handler to a TCP connection. It records the connection's local and remote
 * endpoints and reads from or writes to the connection, reporting progress bits 4 and 8 to
 * dispatchReady. On an I/O failure it closes itself with error 40102. moveTo hands the socket to
 * another event loop by detaching it from this selector and posting a MoveTask there.
 */
package unnamed;

import java.io.IOException;

public final class TcpSocketHandler extends NioChannelHandler implements ChannelOperations
{
	public final NioSocketConnection	connection;
	public final SocketFactory			factory;
	public IpEndpoint			remoteAddress;
	public IpEndpoint			localAddress;

	public TcpSocketHandler(final SocketFactory sel, final NioSocketConnection channel) throws IOException
	{
		super(sel, channel);
		this.factory = sel;
		this.connection = channel;
		this.localAddress = ((NioSocketConnection) this.connection).getLocalAddress();
		this.remoteAddress = ((NioSocketConnection) this.connection).getRemoteAddress();
		// A missing address is logged and replaced with a fixed endpoint, so both fields are
		// non-null after construction.
		if (this.localAddress == null)
		{
			Logger6.log("Could not get local address for wrapping " + "OctoSocketChannel" + " - remote is " + this.remoteAddress, 138, "TcpSel");
			this.localAddress = new IpEndpoint(2131560521, 0);
		}
		if (this.remoteAddress == null)
		{
			Logger6.log("Could not get remote addresses for wrapping " + "OctoSocketChannel" + " - local is " + this.localAddress, 138, "TcpSel");
			this.remoteAddress = new IpEndpoint(-1442906114, 65534);
		}
	}

	public final void shutdownOnError(final IOException t)
	{
		Logger6.error(t, "Shutting down " + this + " due to exception", 15, "socksys");
		final String fullMsg = t.getMessage();
		this.close(new ErrorInfo(40102, fullMsg));
	}

	@Override
	public final RemoteAddress createEndpoint()
	{
		return new TcpSocketAddress(this.remoteAddress, false);
	}

	@Override
	public final int bytesNeeded(final ByteRingBuffer b)
	{
		// Reads at most 100000 bytes per call.
		return readBounded(b, 100000);
	}

	@Override
	public final String toString()
	{
		if (this.connection == null)
		{
			return super.toString() + " (channel==null)";
		}
		return "TCP socket " + ((NioSocketConnection) this.connection).getLocalAddress() + " --> " + ((NioSocketConnection) this.connection).getRemoteAddress();
	}

	/**
	 * Returns -1 once closed. Otherwise it returns the connection's read count or, after an I/O
	 * error, the number of bytes that still reached the buffer, worked out from its size before
	 * and after the read.
	 */
	@Override
	public final int readBounded(final ByteRingBuffer b, final int in)
	{
		int result;
		if (this.closeReason != null)
		{
			result = -1;
		}
		else
		{
			if (in > 0)
			{
				// A positive limit counts as read progress even if no bytes arrive, so
				// dispatchReady keeps this handler.
				addOperations(4);
			}
			final int pos = b.size;
			try
			{
				result = ((NioSocketConnection) this.connection).readInto(b, in);
			}
			catch (IOException t)
			{
				shutdownOnError(t);
				result = b.size - pos;
			}
		}
		if (this.closeReason != null)
		{
			// Passing null skips the ownership log, so the current read handler is removed
			// whichever one it is.
			this.clearReadHandler(null);
		}
		return result;
	}

	@Override
	public final boolean moveTo(final SyncTsComponent newEventLoop, final ByteRingBuffer i, final ItemHandler handler)
	{
		// Must run on this factory's loop thread.
		this.factory.eventLoop.checkThread();
		if (this.interestOps != 0)
		{
			final StringBuilderLite sb = new StringBuilderLite(this + "\ninterest: " + this.interestOps + ", ready: " + this.readyOps);
			if (this.readHandler != null)
			{
				sb.appendString("\nreadHandler: ").appendObject(this.readHandler);
			}
			if (this.writeHandler != null)
			{
				sb.appendString("\nwriteHandler: ").appendObject(this.writeHandler);
			}
			if (this.acceptHandler != null)
			{
				sb.appendString("\nacceptHandler: ").appendObject(this.acceptHandler);
			}
			Logger6.log(sb.toString(), 15, "OSK2");
			Logger6.log("Attempt moveComponent on socket with live interests", 5, "OSK2");
			// Live interests are force-cleared and closed is set, but closeReason stays null, so
			// the move can still go ahead.
			this.closed = true;
			this.acceptHandler = (null);
			this.readHandler = (null);
			this.writeHandler = (null);
			this.interestOps = 0;
			this.applyInterest(0);
		}
		if (this.closeReason != null)
		{
			return false;
		}
		// Same loop: the handler takes the buffer and socket directly, with no detaching.
		if (newEventLoop == this.factory.eventLoop)
		{
			handler.handle(i, this);
			return true;
		}
		synchronized (this.factory.lock)
		{
			if (this.selectionKey != null)
			{
				this.selectionKey.cancel();
			}
			this.factory.channels.remove(this);
		}
		// Code 40036 marks the handler as moved; running the pending tasks now releases anything
		// waiting on this loop.
		this.closeReason = ErrorFactory2.fromCode(40036);
		this.pendingTasks.run();
		// If the target loop will not accept the task, the connection is closed and the caller
		// gets false.
		if (!newEventLoop.postFromAnyThread(new MoveTask(this, newEventLoop, handler, i)))
		{
			Logger6.log("Cannot move " + this + " to shut-down " + newEventLoop, 15, "TcpSel");
			((NioSocketConnection) this.connection).close();
			return false;
		}
		return true;
	}

	@Override
	public final int available(final CombinedListener source)
	{
		final ByteRingBuffer b = (ByteRingBuffer) source;
		final int pos = b.size;
		// A non-empty buffer counts as write progress.
		if (pos > 0)
		{
			addOperations(8);
		}
		int result;
		try
		{
			result = ((NioSocketConnection) this.connection).writeFrom(source);
		}
		catch (IOException t)
		{
			shutdownOnError(t);
			// After an error the result is how far the buffer shrank, e.g. size 100 before and 60
			// after gives 40.
			result = pos - b.size;
		}
		if (this.closeReason != null)
		{
			this.clearWriteHandler(null);
		}
		return result;
	}
}
